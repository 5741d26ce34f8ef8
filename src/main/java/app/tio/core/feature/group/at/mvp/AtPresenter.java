/*
 * Drives the @ picker: init has the view build its binding, list and search box in that order,
 * then loads all members with an empty keyword. Each search sends the group id and the keyword,
 * and hands the result to the view with that same keyword. detach cancels requests tagged with the
 * presenter and drops the view, so later results are ignored.
 */
package app.tio.core.feature.group.at.mvp;

import com.nortanex.httpclient.model.request.AtGroupUserListReq;
import com.nortanex.httpclient.model.response.AtGroupUserListResp;

import app.common.ui.util.ToastUtil;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * Sets the @ picker up and searches the group's members by nick.
 */
public class AtPresenter {
    private AtView view;

    public AtPresenter(AtView view) {
        this.view = view;
    }

    public void init() {
        view.initBinding();
        view.initList();
        view.initSearch();
        search("");
    }

    public void search(CharSequence keyword) {
        // A null keyword is sent as empty, the same as the first load.
        final String key = keyword == null ? "" : keyword.toString();
        AtGroupUserListReq req = new AtGroupUserListReq(view.getGroupId(), key);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<AtGroupUserListResp>() {
            @Override
            public void onSuccess(AtGroupUserListResp resp) {
                if (view != null) view.showUsers(resp, key);
            }

            @Override
            public void onError(String msg) {
                // Errors are shown as a toast without checking the view, so they still appear
                // after detach.
                ToastUtil.show(msg);
            }
        });
    }

    public void detach() {
        ApiClient.cancel(this);
        view = null;
    }
}
