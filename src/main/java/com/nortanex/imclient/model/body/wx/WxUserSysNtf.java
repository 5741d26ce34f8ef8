package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;

/**
 * A notice about the user's relations: code 30 friend applies changed, 31-33 friends changed.
 */
public class WxUserSysNtf extends BaseResp {
    public int code;
    public String msg;
}
