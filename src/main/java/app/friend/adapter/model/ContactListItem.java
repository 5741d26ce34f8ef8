package app.friend.adapter.model;

/**
 * 联系人列表的一行. Types: 0 friend requests, 1 phonebook sync, 2 a contact.
 */
public abstract class ContactListItem {
    public static final int TYPE_APPLY = 0;
    public static final int TYPE_SYNC = 1;
    public static final int TYPE_USER = 2;

    public abstract int getType();
}
