/*
 * Accepts a friend request by its applyid and gives the new friend a remark name, reading a
 * DealApplyResp in reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.DealApplyResp;

import java.lang.reflect.Type;

/**
 * 同意好友申请，带备注名
 */
public class DealApplyReq extends BaseReq<DealApplyResp> {

    private String applyid;
    /**
     * Remark name, passed through as given, even when null or empty.
     */
    private String remarkname;

    public DealApplyReq(String applyid, String remarkname) {
        this.applyid = applyid;
        this.remarkname = remarkname;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/dealApply.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // applyid then remarkname, in insertion order.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("applyid", applyid);
        map.append("remarkname", remarkname);
        return map;
    }

    @Override
    public Type getResponseType() {
        // Parsed as BaseResp<DealApplyResp>.
        return new TypeToken<BaseResp<DealApplyResp>>() {
        }.getType();
    }
}
