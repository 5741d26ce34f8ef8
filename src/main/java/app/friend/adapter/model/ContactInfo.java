package app.friend.adapter.model;

/**
 * 联系人: one person of the contact list.
 */
public interface ContactInfo {
    String getId();

    String getName();

    String getAvatar();
}
