/*
 * Another user's profile as parsed for UserInfoReq. roles is a list of numeric codes, so a caller
 * checks it for 20 with contains.
 */
package com.nortanex.httpclient.model.response;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoResp {
    public int id;
    public String nick;
    public String avatar;
    public String remarkname;
    public String sign;
    public String country;
    public String city;
    /**
     * 20：系统账号（不可删除）
     */
    public List<Integer> roles;
}
