package app.friend.adapter.model;

/**
 * An agency site (sid, sname): one group of the agency list. One instance per sid.
 */
public class AgencyGroup {
    public final int sid;
    public final String sname;

    public AgencyGroup(int sid, String sname) {
        this.sid = sid;
        this.sname = sname;
    }
}
