package app.friend.model;

import java.io.Serializable;

/**
 * 非好友的申请信息: a friend request the viewed user sent, handed to the user page.
 */
public class NonFriendApply implements Serializable {
    public final String greet;
    public final String applyId;
    public final String nick;

    public NonFriendApply(String greet, String applyId, String nick) {
        this.greet = greet;
        this.applyId = applyId;
        this.nick = nick;
    }
}
