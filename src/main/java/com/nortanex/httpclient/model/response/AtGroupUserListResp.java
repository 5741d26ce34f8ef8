package com.nortanex.httpclient.model.response;

import java.util.ArrayList;

/**
 * 群成员搜索（@）
 * <p>
 * Inside this file List names the nested entry type, not java.util.List.
 */
public class AtGroupUserListResp extends ArrayList<AtGroupUserListResp.List> {
    public static class List {
        public int uid;
        public String nick;
        public String avatar;
    }
}
