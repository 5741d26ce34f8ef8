/*
 * Holds what the current user may do to one group member and whether that member is muted. Every
 * getter returns its field as is, except getGroupRole, which maps the numeric grouprole through
 * GroupRoleEnum.from.
 */
package com.nortanex.httpclient.model.response;

import com.nortanex.httpclient.model.vo.GroupRoleEnum;

/**
 * 对群成员的操作权限与禁言状态
 */
public class ForbiddenFlagResp {
    /**
     * 禁言方式（解除禁言时原样带回）
     */
    public String mode;
    /**
     * 对方的群身份
     */
    public int grouprole;
    /**
     * 1：可移出群
     */
    public int kickflag;
    /**
     * 1：可设管理员
     */
    public int managerflag;
    /**
     * 2：对方不在群内
     */
    public int memberflag;
    public boolean canforbidden;
    public boolean forbidden;

    /**
     * Returned unchanged so it can be echoed back when the member is unmuted.
     */
    public String getMode() {
        return mode;
    }

    /**
     * Gives null when grouprole matches no code. For example, it stays 0 when the field is missing
     * from the JSON.
     */
    public GroupRoleEnum getGroupRole() {
        return GroupRoleEnum.from(grouprole);
    }

    public int getKickFlag() {
        return kickflag;
    }

    public int getManagerFlag() {
        return managerflag;
    }

    public int getMemberFlag() {
        return memberflag;
    }

    public boolean canForbidden() {
        return canforbidden;
    }

    public boolean isForbidden() {
        return forbidden;
    }
}
