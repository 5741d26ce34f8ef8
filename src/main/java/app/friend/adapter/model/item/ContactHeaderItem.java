package app.friend.adapter.model.item;

import app.friend.adapter.model.ContactListItem;

/**
 * 列表头: a fixed row of the given type (0 = friend requests).
 */
public class ContactHeaderItem extends ContactListItem {
    private final int type;

    public ContactHeaderItem(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
