/*
 * Model contract for loading the group list through an asynchronous callback.
 */
package app.group.presenter;

import com.nortanex.httpclient.model.response.MailListResp;

import app.lib.base.mvp.BaseModel;

import java.util.List;

public abstract class GroupListModel extends BaseModel {
    public abstract void loadGroups(Callback<List<MailListResp.Group>> callback);
}
