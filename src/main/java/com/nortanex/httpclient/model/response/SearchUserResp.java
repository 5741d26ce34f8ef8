/*
 * User search results, a JSON array mapped onto this list, one User per match.
 */
package com.nortanex.httpclient.model.response;

import java.util.ArrayList;

/**
 * 搜索用户结果
 */
public class SearchUserResp extends ArrayList<SearchUserResp.User> {
    public static class User {
        public int id;
        public String loginname;
        public String nick;
        public String avatar;
    }
}
