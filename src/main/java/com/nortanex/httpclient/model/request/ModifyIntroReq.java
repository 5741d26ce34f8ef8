/*
 * Updates a group's introduction by sending groupid and intro as parameters; the reply type is
 * BaseResp<Void>, so no payload type is expected beyond the wrapper.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--群简介
 */
public class ModifyIntroReq extends BaseReq<Void> {

    private String groupid;
    private String intro;

    public ModifyIntroReq(String groupid, String intro) {
        this.groupid = groupid;
        this.intro = intro;
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyIntro.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("intro", intro);
        return map;
    }

    /**
     * Void here matches BaseReq<Void>; changing one without the other would parse the reply into a
     * type the caller does not expect.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
