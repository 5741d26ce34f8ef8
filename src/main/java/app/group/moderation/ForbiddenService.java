/*
 * Declares the asynchronous mute operations as a BaseModel: set or lift a mute, fetch what the
 * caller may do to a target, and page through muted members. All arguments are passed as strings,
 * and each method reports its outcome through an HttpCallback instead of returning it.
 * ForbiddenServiceImpl supplies the requests.
 */
package app.group.moderation;

import com.nortanex.httpclient.model.response.ForbiddenFlagResp;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

import app.newsfeed.api.callback.HttpCallback;
import app.lib.base.mvp.BaseModel;

public abstract class ForbiddenService extends BaseModel {
    /**
     * Forwards the cache flag unchanged to BaseModel.
     */
    public ForbiddenService(boolean cache) {
        super(cache);
    }

    /**
     * 禁言或解除禁言
     */
    public abstract void forbidGroup(String mode,
                                     String duration,
                                     String groupId,
                                     String target,
                                     String oper,
                                     HttpCallback<ForbiddenResp> callback);

    /**
     * 获取用户在群中可以操作的权限
     */
    public abstract void fetchForbiddenFlag(String groupId,
                                            String target,
                                            HttpCallback<ForbiddenFlagResp> callback);

    /**
     * 获取群内禁言的成员列表
     */
    public abstract void fetchForbiddenUserList(String groupId,
                                                String nextId,
                                                String count,
                                                HttpCallback<ForbiddenUserListResp> callback);
}
