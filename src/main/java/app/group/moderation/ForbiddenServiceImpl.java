/*
 * Implements ForbiddenService by building one request object per call from the arguments, tagging
 * it with this service as its cancel tag, and enqueuing it with the caller's callback. forbidGroup
 * is sent through rxEnqueue, while the two fetches use enqueue. Results come back only through the
 * callbacks.
 */
package app.group.moderation;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ForbiddenFlagReq;
import com.nortanex.httpclient.model.request.ForbiddenReq;
import com.nortanex.httpclient.model.request.ForbiddenUserListReq;
import com.nortanex.httpclient.model.response.ForbiddenFlagResp;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

import app.newsfeed.api.callback.HttpCallback;

/**
 * 禁言解除禁言接口
 */
public class ForbiddenServiceImpl extends ForbiddenService {

    public ForbiddenServiceImpl() {
        // Passes false for the cache flag, so this service is built with caching off.
        super(false);
    }

    /**
     * The arguments go to ForbiddenReq in declared order.
     */
    @Override
    public void forbidGroup(String mode, String duration, String groupId, String target,
                            String oper, HttpCallback<ForbiddenResp> callback) {
        BaseReq<ForbiddenResp> req = new ForbiddenReq(mode, duration, groupId, target, oper);
        // Every request from this class shares this instance as its cancel tag.
        req.setCancelTag(this);
        req.rxEnqueue(callback);
    }

    @Override
    public void fetchForbiddenFlag(String groupId, String target, HttpCallback<ForbiddenFlagResp> callback) {
        BaseReq<ForbiddenFlagResp> req = new ForbiddenFlagReq(groupId, target);
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    @Override
    public void fetchForbiddenUserList(String groupId, String nextId, String count, HttpCallback<ForbiddenUserListResp> callback) {
        // nextId and count pass through unchanged as the paging arguments of the muted-member list
        // request.
        BaseReq<ForbiddenUserListResp> req = new ForbiddenUserListReq(groupId, nextId, count);
        req.setCancelTag(this);
        req.enqueue(callback);
    }
}
