/*
 * Declares the asynchronous group operations a group screen relies on: fetching group info and
 * members, a group operation, dissolving and leaving. Each reports its outcome through a Callback
 * instead of a return value.
 */
package chat.group.info.presenter;

import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.lib.base.mvp.BaseModel;

public abstract class GroupInfoModel extends BaseModel {
    public abstract void getGroupInfo(String groupId, String myUserId, Callback<GroupInfoResp> callback);

    public abstract void getGroupUsers(String groupId, String myUserId, Callback<GroupUserListResp> callback);

    public abstract void operateGroup(String groupId, Callback<String> callback);

    public abstract void deleteGroup(String groupId, Callback<DelGroupResp> callback);

    public abstract void leaveGroup(String groupId, Callback<String> callback);
}
