/*
 * List row that wraps a ContactInfo, and its type is always TYPE_USER.
 */
package app.friend.adapter.model.item;

import app.friend.adapter.model.ContactInfo;
import app.friend.adapter.model.ContactListItem;

/**
 * 个人: one contact row.
 */
public class ContactUserItem extends ContactListItem {
    private final ContactInfo info;

    public ContactUserItem(ContactInfo info) {
        this.info = info;
    }

    public ContactInfo getInfo() {
        return info;
    }

    @Override
    public int getType() {
        // Always TYPE_USER, so the contact adapter's default branch casts this row back to read
        // the info.
        return TYPE_USER;
    }
}
