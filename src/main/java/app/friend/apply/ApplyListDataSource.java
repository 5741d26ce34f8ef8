/*
 * Model contract for the friend-application list: load the list and report the result through a
 * DataCallback.
 */
package app.friend.apply;

import com.nortanex.httpclient.model.response.ApplyListResp;

import app.lib.base.mvp.BaseModel;

public abstract class ApplyListDataSource extends BaseModel {
    public abstract void loadApplyList(DataCallback<ApplyListResp> callback);
}
