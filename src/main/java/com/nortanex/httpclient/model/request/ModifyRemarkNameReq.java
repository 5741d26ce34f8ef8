/*
 * Sets the remark name shown for a friend: remarkname and the friend's touid are sent to the
 * friend remark endpoint, and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--好友备注名
 */
public class ModifyRemarkNameReq extends BaseReq<String> {

    private String remarkname;
    private String touid;

    /**
     * Unlike most requests here, the text comes first and the target id second, so callers must
     * not swap remarkname and touid.
     */
    public ModifyRemarkNameReq(String remarkname, String touid) {
        this.remarkname = remarkname;
        this.touid = touid;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/modifyRemark.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("remarkname", remarkname);
        map.append("touid", touid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
