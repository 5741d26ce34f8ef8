package app.friend.adapter.model.item;

import app.friend.adapter.model.ContactListItem;

/**
 * The row under the header rows that uploads the phonebook (同步联系人).
 */
public class ContactFooterItem extends ContactListItem {
    @Override
    public int getType() {
        return TYPE_SYNC;
    }
}
