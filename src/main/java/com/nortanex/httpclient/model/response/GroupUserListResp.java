/*
 * Group members come wrapped in an object whose list field holds one GroupMember each.
 */
package com.nortanex.httpclient.model.response;

import java.util.List;

/**
 * 群成员列表
 */
public class GroupUserListResp {
    public List<GroupMember> list;

    public static class GroupMember {
        public int uid;
        public String nick;
        public String avatar;
    }
}
