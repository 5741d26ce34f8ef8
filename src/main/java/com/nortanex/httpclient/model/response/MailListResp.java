/*
 * The contact book is split into two lists, friends and groups. Each Group maps its numeric
 * grouprole to GroupRoleEnum on demand.
 */
package com.nortanex.httpclient.model.response;

import com.nortanex.httpclient.model.vo.GroupRoleEnum;

import java.util.List;

/**
 * 通讯录：好友与群组
 */
public class MailListResp {
    public List<Friend> friend;
    public List<Group> group;

    public static class Friend {
        public int uid;
        public String nick;
        public String avatar;
        public String remarkname;
    }

    public static class Group {
        public String groupid;
        public String name;
        public String avatar;
        public int joinnum;
        public int grouprole;

        /**
         * This is the same lookup as in GroupInfoResp. A code outside 1–3, including 0 when the
         * field is absent, gives null.
         */
        public GroupRoleEnum getGroupRole() {
            return GroupRoleEnum.from(grouprole);
        }
    }
}
