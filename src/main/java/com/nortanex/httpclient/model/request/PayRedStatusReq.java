/*
 * Queries a red packet's state by sending its serialnumber to the status endpoint and reading the
 * reply as BaseResp<PayRedStatusResp>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRedStatusResp;

import java.lang.reflect.Type;

/**
 * 获取--红包状态
 */
public class PayRedStatusReq extends BaseReq<PayRedStatusResp> {

    /**
     * The sole parameter; the map that is sent has just this one entry.
     */
    private String serialnumber;

    public PayRedStatusReq(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    @Override
    public String getPath() {
        return "/mytio/pay/redStatus.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("serialnumber", serialnumber);
        return map;
    }

    /**
     * The full generic type lets Gson fill in the nested PayRedStatusResp rather than a plain map.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<PayRedStatusResp>>() {
        }.getType();
    }
}
