/*
 * Applies an operation to a chat message: chatlinkid, mid and an oper code are sent to the message
 * operation endpoint, plus touid when the request was built as a report. The reply is parsed as
 * BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 消息操作（oper：1 删除，9 撤回，12 置顶，13 取消置顶，8 举报）
 */
public class MsgOperReq extends BaseReq<String> {

    private String chatlinkid;
    private String mid;
    private String oper;
    /**
     * Only createReport sets this field; requests built with the public constructor leave it null.
     */
    private String touid;

    public MsgOperReq(String chatlinkid, String mid, String oper) {
        this.chatlinkid = chatlinkid;
        this.mid = mid;
        this.oper = oper;
    }

    /**
     * 举报：touid 为被举报的用户
     */
    public static MsgOperReq createReport(String touid, String mid) {
        // A report carries no chatlinkid and always uses oper code "8"; the reported user goes in
        // touid, which is set after construction.
        MsgOperReq req = new MsgOperReq(null, mid, "8");
        req.touid = touid;
        return req;
    }

    @Override
    public String getPath() {
        return "/mytio/chat/msgOper.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("chatlinkid", chatlinkid);
        map.append("mid", mid);
        map.append("oper", oper);
        map.append("touid", touid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
