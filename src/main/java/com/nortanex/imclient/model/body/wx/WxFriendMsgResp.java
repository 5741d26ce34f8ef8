package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;

import java.util.List;

/**
 * A page of a private chat's history (answer to WxFriendMsgReq), oldest first.
 */
public class WxFriendMsgResp extends BaseResp {
    public String chatlinkid;
    /** 对方昵称（有备注时为备注名） */
    public String name;
    /** true when no older message is left */
    public boolean lastPage;
    public List<WxFriendChatNtf> data;
}
