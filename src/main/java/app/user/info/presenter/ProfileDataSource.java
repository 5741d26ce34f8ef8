/*
 * Model contract that loads one user's details by uid string and reports through a DataCallback.
 */
package app.user.info.presenter;

import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseModel;

public abstract class ProfileDataSource extends BaseModel {

    /**
     * 加载用户详情数据.
     */
    public abstract void fetchUserInfo(String s_uid, DataCallback<UserInfoResp> result);
}
