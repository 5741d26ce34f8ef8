/*
 * Posts a new group announcement: groupid and notice become request parameters for the notice
 * endpoint, and the answer is parsed as BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--群公告
 */
public class ModifyNoticeReq extends BaseReq<Void> {

    private String groupid;
    private String notice;

    /**
     * Group id comes first and notice text second, matching the order in which the parameters are
     * appended; the text is passed on unchanged, with no trimming or length limit applied here.
     */
    public ModifyNoticeReq(String groupid, String notice) {
        this.groupid = groupid;
        this.notice = notice;
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyNotice.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("notice", notice);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
