package app.friend.adapter.model;

import java.util.ArrayList;

/**
 * The rows of the contact list, in display order.
 */
public class ContactItemList extends ArrayList<ContactListItem> {
}
