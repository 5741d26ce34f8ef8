package app.utils;

import com.nortanex.httpclient.model.response.AgencyListResp;
import com.nortanex.httpclient.model.response.PortalsListResp;

/**
 * Portals and agencies fetched once per run, shared by the contacts tab and the user pages.
 */
public class AgencyCache {
    public static PortalsListResp portals;
    public static AgencyListResp agencies;

    /**
     * The agency whose user id is uid, or null when unknown.
     */
    public static AgencyListResp.List find(int uid) {
        if (agencies == null) {
            return null;
        }
        for (AgencyListResp.List item : agencies) {
            if (item.id == uid) {
                return item;
            }
        }
        return null;
    }
}
