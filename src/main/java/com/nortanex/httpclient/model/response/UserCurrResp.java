/*
 * Profile of the signed-in user parsed from the UserCurrReq reply. fdvalidtype holds the same 1/2
 * setting that UpdateValidReq writes.
 */
package com.nortanex.httpclient.model.response;

/**
 * 当前用户信息
 */
public class UserCurrResp {
    public int id;
    public String loginname;
    public String nick;
    public String avatar;
    public String sign;
    /**
     * 1 男，2 女，3 保密
     */
    public int sex;
    public String phone;
    public String email;
    public String level;
    /**
     * 1 开，2 关
     */
    public int fdvalidtype;
    public int searchflag;
    public int msgremindflag;

    public String getLevel() {
        return level;
    }
}
