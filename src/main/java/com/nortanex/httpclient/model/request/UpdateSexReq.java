/*
 * Updates the user's gender by sending one sex parameter to the gender endpoint and parsing a
 * BaseResp<Void> reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--性别（1 男，2 女，3 保密）
 */
public class UpdateSexReq extends BaseReq<Void> {

    private String sex;

    /**
     * Takes the code text directly with no range check; the class note lists 1, 2 and 3.
     */
    public UpdateSexReq(String sex) {
        this.sex = sex;
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateSex.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("sex", sex);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
