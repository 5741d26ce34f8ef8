/*
 * Builds the request that switches the friend-request check on or off: the constructor turns the
 * boolean into the fdvalidtype code, getParams sends it as the only added parameter, and the reply
 * is parsed as a BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--加好友需验证（1 开，2 关）
 */
public class UpdateValidReq extends BaseReq<Void> {

    private String fdvalidtype;

    public UpdateValidReq(boolean checked) {
        // true maps to "1" (on) and false to "2" (off), the same codes UserCurrResp.fdvalidtype
        // reads back.
        this.fdvalidtype = checked ? "1" : "2";
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateFdValid.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("fdvalidtype", fdvalidtype);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the generic argument, so Gson sees BaseResp<Void> and not
        // an erased BaseResp.
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
