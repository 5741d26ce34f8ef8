/*
 * Describes a multipart image upload. The constructor only stores a local path and a name.
 * getParams adds the name on top of the base parameters, getFileParams attaches the image under
 * "uploadFile", and the reply parses as BaseResp<String> carrying the image's address.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 上传图片，返回图片地址
 */
public class UploadImgReq extends BaseReq<String> {
    private String filePath;
    private String fileName;

    public UploadImgReq(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public String getPath() {
        return "/mytio/upload/img.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = super.getParams();
        map.append("name", fileName);
        return map;
    }

    @Override
    public TioMap<String, File> getFileParams() {
        TioMap<String, File> fileMap = super.getFileParams();
        // The part name "uploadFile" is the same as in the file and video uploads; only the
        // request path differs.
        fileMap.append("uploadFile", new File(filePath));
        return fileMap;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
