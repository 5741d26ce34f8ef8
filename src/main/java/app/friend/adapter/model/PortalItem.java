/*
 * Immutable data for one row of the portal contact list. It keeps an entry id and a user id as two
 * separate fields.
 */
package app.friend.adapter.model;

/**
 * 系统（门户）联系人列表的一行
 */
public class PortalItem {
    private final int id;
    private final int uid;
    private final String name;
    private final String avatar;

    public PortalItem(int id, int uid, String name, String avatar) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * This is the user id, kept apart from the entry id.
     */
    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
