/*
 * Immutable data for one agency shown as a child row of the agency list. The site id and name are
 * repeated from its group.
 */
package app.friend.adapter.model;

/**
 * One agency of a site; id is its user id.
 */
public class AgencyMember {
    public final String fullname;
    public final String nickname;
    public final String avatar;
    private final int id;
    public final int sid;
    public final String sname;

    public AgencyMember(String fullname, String nickname, String avatar, int id, int sid, String sname) {
        this.fullname = fullname;
        this.nickname = nickname;
        this.avatar = avatar;
        this.id = id;
        this.sid = sid;
        this.sname = sname;
    }

    /**
     * The id is read only through this getter, for example to open that user's detail screen.
     */
    public int getId() {
        return id;
    }
}
