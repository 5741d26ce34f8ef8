/*
 * Forwards shared content: a title, body text, image and link are sent as four parameters to the
 * chat forward endpoint, and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 转发分享内容
 */
public class MsgForwardReq extends BaseReq<String> {

    private String title;
    private String content;
    private String image;
    private String link;

    /**
     * All four values are stored as given and sent under keys equal to the field names; this class
     * requires none of them.
     */
    public MsgForwardReq(String title, String content, String image, String link) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.link = link;
    }

    @Override
    public String getPath() {
        return "/mytio/chat/forward.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("title", title);
        map.append("content", content);
        map.append("image", image);
        map.append("link", link);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
