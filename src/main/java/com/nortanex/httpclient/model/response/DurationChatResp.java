/*
 * Carries one chat duration record; boxed numeric fields let each stay null when no value was set.
 */
package com.nortanex.httpclient.model.response;

public class DurationChatResp {

    public Long duration;
    public Long id;
    public String fidkey;
    public Byte chatmode;
    public Long touid;
    public Long uid;

    public String createtime;
    public String updatetime;

}
