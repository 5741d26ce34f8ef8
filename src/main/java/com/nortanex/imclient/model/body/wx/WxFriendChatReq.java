/*
 * Request body for a friend chat message, built as plain text, as text quoting an earlier message,
 * or as a card. Fields a constructor does not set stay null, or 0 for fromchatmode.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseReq;

public class WxFriendChatReq extends BaseReq {
    /*私聊消息*/
    public Integer chatlinkid;
    public String c;

    /*卡片消息*/
    public Integer cardid;
    public Byte cardtype;

    /*消息引用*/
    //要引用的消息id
    public Long frommsgid;
    //引用消息指定为3
    public int fromchatmode;

    public WxFriendChatReq(String content, Integer chatlinkid) {
        this.c = content;
        this.chatlinkid = chatlinkid;
    }

    /**
     * The quote form also sets fromchatmode to 3, the value the field's note requires for a quoted
     * message.
     */
    public WxFriendChatReq(String content, Long frommsgid, Integer chatlinkid) {
        this.c = content;
        this.frommsgid = frommsgid;
        this.chatlinkid = chatlinkid;
        this.fromchatmode = 3;
    }

    public WxFriendChatReq(Integer chatlinkid, Integer cardid, Byte cardtype) {
        this.chatlinkid = chatlinkid;
        this.cardid = cardid;
        this.cardtype = cardtype;
    }
}
