/*
 * Creates a red packet: six caller-supplied strings for the packet type, remark, chat mode, count
 * and amounts go to the init endpoint, and the reply data is parsed as an Integer inside BaseResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 发红包
 */
public class PayInitRedPacketReq extends BaseReq<Integer> {

    private String packettype;
    private String remark;
    private String chatmode;
    /**
     * The count and both amounts are Strings, so number formatting, such as decimal places, is the
     * caller's job and is sent as written.
     */
    private String packetcount;
    private String singleamount;
    private String amount;

    /**
     * Six String arguments of one type make a misordering easy to miss; they are appended in the
     * order they are declared.
     */
    public PayInitRedPacketReq(String packettype, String remark, String chatmode, String packetcount, String singleamount, String amount) {
        this.packettype = packettype;
        this.remark = remark;
        this.chatmode = chatmode;
        this.packetcount = packetcount;
        this.singleamount = singleamount;
        this.amount = amount;
    }

    @Override
    public String getPath() {
        return "/mytio/pay/initRedPacket.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("packettype", packettype);
        map.append("remark", remark);
        map.append("chatmode", chatmode);
        map.append("packetcount", packetcount);
        map.append("singleamount", singleamount);
        map.append("amount", amount);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Integer>>() {
        }.getType();
    }
}
