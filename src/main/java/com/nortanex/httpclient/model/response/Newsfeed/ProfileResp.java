/*
 * Profile data: portal id and name, full name, nickname, mobile number and note, plus the vinchat,
 * linkLive and linkFB strings.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

public class ProfileResp {

    public int portalID;
    public String fullName;
    public String portalName;
    public String vinchat;
    public String note;
    public String nickname;
    public String mobile;
    public String linkLive;
    public String linkFB;
}
