/*
 * Claims a red packet: the packet serialnumber and a chatlinkid are sent to the grab endpoint, and
 * the reply is parsed into PayGrabRedPacketResp inside BaseResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayGrabRedPacketResp;

import java.lang.reflect.Type;

/**
 * 抢红包
 */
public class PayGrabRedPacketReq extends BaseReq<PayGrabRedPacketResp> {

    /**
     * Sent under the serialnumber key, the same key that PayRedStatusReq uses for its only
     * parameter.
     */
    private String serialnumber;
    private String chatlinkid;

    public PayGrabRedPacketReq(String serialnumber, String chatlinkid) {
        this.serialnumber = serialnumber;
        this.chatlinkid = chatlinkid;
    }

    @Override
    public String getPath() {
        return "/mytio/pay/grabRedPacket.tio_x";
    }

    /**
     * Entries are appended in the order serialnumber, then chatlinkid; both values are taken as
     * stored, with no check here.
     */
    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("serialnumber", serialnumber);
        map.append("chatlinkid", chatlinkid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<PayGrabRedPacketResp>>() {
        }.getType();
    }
}
