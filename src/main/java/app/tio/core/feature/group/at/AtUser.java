package app.tio.core.feature.group.at;

import java.io.Serializable;

/**
 * The member picked with @ (uid and nick), or everyone.
 */
public class AtUser implements Serializable {
    public final String uid;
    public final String nick;

    public AtUser(String uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }
}
