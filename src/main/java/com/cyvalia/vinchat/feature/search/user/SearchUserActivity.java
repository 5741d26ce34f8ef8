/*
 * Looks up users by a keyword, such as an account, phone or nick, and opens the detail page of the
 * tapped one. The trimmed input goes into a single SearchUserReq. A successful response replaces
 * the whole list and shows a toast when it is empty. The request is tagged with the activity and
 * cancelled in onDestroy.
 */
package com.cyvalia.vinchat.feature.search.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.SearchUserReq;
import com.nortanex.httpclient.model.response.SearchUserResp;

import app.common.ui.util.ToastUtil;
import app.core.BaseActivity;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import app.utils.StringUtils;

/**
 * 添加好友 - 搜索用户: finds users by account, phone or nick; a tap opens the user's page.
 */
public class SearchUserActivity extends BaseActivity {
    private final UserAdapter adapter = new UserAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchUserActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_search_user_activity);
        EditText input = findViewById(R.id.et_input);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) ->
                UserDetailActivity.start(this, String.valueOf(adapter.getData().get(position).id)));
        findViewById(R.id.tv_search).setOnClickListener(v -> search(input.getText().toString().trim()));
    }

    private void search(String keyword) {
        // A blank keyword sends no request and keeps the current list.
        if (keyword.isEmpty()) return;
        SearchUserReq req = new SearchUserReq(keyword);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<SearchUserResp>() {
            @Override
            public void onSuccess(SearchUserResp users) {
                // The response is handed straight to setNewData and checked with isEmpty, so
                // SearchUserResp itself serves as the list of users.
                adapter.setNewData(users);
                if (users.isEmpty()) ToastUtil.show(getString(R.string.search_user_none));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callback does not reach a
        // destroyed screen.
        ApiClient.cancel(this);
    }

    /**
     * Each row shows the avatar through loadUrl, the nick as the title and the login name as the
     * subtitle, with null text shown as empty.
     */
    private static class UserAdapter extends BaseQuickAdapter<SearchUserResp.User, BaseViewHolder> {
        UserAdapter() {
            super(R.layout.tio_transfer_group_item);
        }

        @Override
        public void convert(BaseViewHolder holder, SearchUserResp.User item) {
            ((TioImageView) holder.getView(R.id.hiv_avatar)).loadUrl(item.avatar);
            ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.toStringOrEmpty(item.nick));
            ((TextView) holder.getView(R.id.tv_subtitle)).setText(StringUtils.toStringOrEmpty(item.loginname));
        }
    }
}
