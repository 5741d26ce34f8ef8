/*
 * Group details for the current user. getGroupRole turns the numeric role into an enum.
 */
package com.nortanex.httpclient.model.response;

import com.nortanex.httpclient.model.vo.GroupRoleEnum;

/**
 * 群信息（grouprole：当前用户在群里的角色）
 */
public class GroupInfoResp {
    public String groupid;
    public String name;
    public String avatar;
    public String intro;
    public String notice;
    public int joinnum;
    public int grouprole;

    /**
     * Yields null for any code other than 1, 2 or 3.
     */
    public GroupRoleEnum getGroupRole() {
        return GroupRoleEnum.from(grouprole);
    }
}
