/*
 * Uploads a new avatar: the local path given to the constructor becomes a file parameter named
 * uploadFile for the avatar endpoint, and the reply is parsed as BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 修改--头像
 */
public class UpdateAvatarReq extends BaseReq<Void> {
    private String avatarPath;

    public UpdateAvatarReq(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateAvatar.tio_x";
    }

    @Override
    public TioMap<String, File> getFileParams() {
        // Adds to the parent's file map rather than replacing it; the File is built from the path
        // at call time, and a null path makes the File constructor throw NullPointerException.
        TioMap<String, File> fileMap = super.getFileParams();
        fileMap.append("uploadFile", new File(avatarPath));
        return fileMap;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
