/*
 * Maps the server's numeric group role codes onto three constants.
 */
package com.nortanex.httpclient.model.vo;

/**
 * 群身份：1 群主，2 成员，3 管理员（与 GroupManagerReq 的 grouprole 同码）
 */
public enum GroupRoleEnum {
    OWNER(1),
    MEMBER(2),
    MGR(3);

    public final int value;

    GroupRoleEnum(int value) {
        this.value = value;
    }

    /**
     * This is a linear scan. For example, 3 returns MGR, while an unknown code such as 0 returns
     * null, so callers must check for null.
     */
    public static GroupRoleEnum from(int value) {
        for (GroupRoleEnum role : values()) {
            if (role.value == value) {
                return role;
            }
        }
        return null;
    }
}
