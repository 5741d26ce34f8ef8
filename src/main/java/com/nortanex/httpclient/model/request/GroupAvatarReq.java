/*
 * Uploads a new avatar image for a group. The group id goes as a normal parameter and the image as
 * a file parameter, and no data is expected back.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 更换群头像
 */
public class GroupAvatarReq extends BaseReq<Void> {
    private String avatarPath;
    private String groupId;

    public GroupAvatarReq(String avatarPath, String groupId) {
        this.avatarPath = avatarPath;
        this.groupId = groupId;
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyAvatar.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Builds on the base class's new empty map and adds only groupid.
        TioMap<String, String> map = super.getParams();
        map.append("groupid", groupId);
        return map;
    }

    @Override
    public TioMap<String, File> getFileParams() {
        TioMap<String, File> fileMap = super.getFileParams();
        // The File object only wraps the path; its existence is not checked here. A null
        // avatarPath makes the File constructor throw NullPointerException.
        fileMap.append("uploadFile", new File(avatarPath));
        return fileMap;
    }

    @Override
    public Type getResponseType() {
        // With Void as the data type, only the response envelope is meaningful.
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
