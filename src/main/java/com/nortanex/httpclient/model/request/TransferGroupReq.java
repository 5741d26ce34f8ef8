/*
 * Hands group ownership to another member: groupid and otheruid are sent to the transfer endpoint,
 * and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 转让群主
 */
public class TransferGroupReq extends BaseReq<String> {

    private String groupid;
    /**
     * Id of the user who receives ownership, sent under the key otheruid.
     */
    private String otheruid;

    /**
     * The group id comes first and the new owner second, matching the order of the parameters.
     */
    public TransferGroupReq(String groupid, String otheruid) {
        this.groupid = groupid;
        this.otheruid = otheruid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/transfer.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("otheruid", otheruid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
