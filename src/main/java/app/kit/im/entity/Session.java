package app.kit.im.entity;

/**
 * An open conversation: chatlinkid, the peer uid or group id (bizid), chatmode 1 p2p / 2 group,
 * and type = the user's role in a group (1 owner, 2 member, 3 manager; 0 for p2p).
 */
public class Session {
    public final String chatlinkid;
    public final String bizid;
    public final int chatmode;
    public int type;

    public Session(String chatlinkid, String bizid, int chatmode, int type) {
        this.chatlinkid = chatlinkid;
        this.bizid = bizid;
        this.chatmode = chatmode;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
