package app.client.main.feature.share.friend.model;

/**
 * Where a share goes: a friend (uid) or a group (groupId); the other id is null.
 */
public class ShareTarget {
    public final String avatar;
    public final String name;
    public final String uid;
    public final String groupId;

    public ShareTarget(String avatar, String name, String uid, String groupId) {
        this.avatar = avatar;
        this.name = name;
        this.uid = uid;
        this.groupId = groupId;
    }
}
