package com.nortanex.imclient.model.body.wx;

/**
 * Request body for a message operation. The constructor always sets oper to 14, and the two
 * factories differ only in chatmode and in whether at is passed.
 */
public class WxMsgOperReq {
    public Long chatlinkid;
    public Byte chatmode;
    public Long bizid;
    public Byte oper;
    public String text;
    public String at;
    public Long mid;
    public Byte type;

    public WxMsgOperReq(Long chatlinkid, Byte chatmode, Long bizid, String text, String at, Long mid, Byte type) {
        this.chatlinkid = chatlinkid;
        this.chatmode = chatmode;
        this.bizid = bizid;
        this.oper = 14;
        this.text = text;
        this.at = at;
        this.mid = mid;
        this.type = type;
    }

    /**
     * Sets chatmode to 2 and passes at through. Note that at comes before text here, the reverse
     * of the constructor's parameter order.
     */
    public static WxMsgOperReq createWithAt(Long chatlinkid, Long bizid, String at, String text, Long mid, Byte type) {
        return new WxMsgOperReq(chatlinkid, (byte) 2, bizid, text, at, mid, type);
    }

    /**
     * Sets chatmode to 1 and leaves at null.
     */
    public static WxMsgOperReq createPlain(Long chatlinkid, Long bizid, String text, Long mid, Byte type) {
        return new WxMsgOperReq(chatlinkid, (byte) 1, bizid, text, null, mid, type);
    }
}
