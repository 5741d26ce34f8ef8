/*
 * Searches the user's own friends and groups for a keyword and opens a chat with the tapped
 * result. The search button trims the input and runs two requests one after the other, friends
 * (mode "1") and then groups (mode "2"), both appending to one shared list. The list reaches the
 * adapter only from the second callback, along with a toast when nothing was found. A result with
 * a group id opens a group chat; any other opens a one-to-one chat by uid. Requests are tagged
 * with the activity so onDestroy can cancel them.
 */
package com.cyvalia.vinchat.feature.search.curr;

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
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.client.main.feature.share.friend.model.ShareTarget;
import app.common.ui.util.ToastUtil;
import app.core.BaseActivity;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：在自己的好友和群里找，点一下打开聊天
 */
public class SearchActivity extends BaseActivity {
    private final ResultAdapter adapter = new ResultAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_search_user_activity);
        EditText input = findViewById(R.id.et_input);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The choice rests on groupId alone: friend results are built with a null group id and
        // group results with a null uid.
        adapter.setOnItemClickListener((a, v, position) -> {
            ShareTarget target = adapter.getData().get(position);
            if (target.groupId != null) {
                GroupSessionActivity.start(this, target.groupId);
            } else {
                P2PSessionActivity.start(this, target.uid);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(input.getText().toString().trim()));
    }

    private void search(String keyword) {
        // An input that is blank after trimming sends nothing and leaves the previous results on
        // screen.
        if (keyword.isEmpty()) return;
        List<ShareTarget> found = new ArrayList<>();
        // The group search starts from inside the friend callback, so friends always come before
        // groups in the list, and the adapter is updated once with both.
        search("1", keyword, found, () -> search("2", keyword, found, () -> {
            adapter.setNewData(found);
            if (found.isEmpty()) ToastUtil.show(getString(R.string.search_none));
        }));
    }

    /** mode 1 friends, 2 groups */
    private void search(String mode, String keyword, List<ShareTarget> found, Runnable then) {
        // The mode string picks what the server searches: "1" for friends and "2" for groups.
        MailListReq req = new MailListReq(mode, keyword);
        // The tag ties the request to this activity for ApiClient.cancel in onDestroy.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp data) {
                if (data.friend != null) {
                    for (MailListResp.Friend f : data.friend) {
                        // A non-empty remark name wins over the nick; for example, a remark of ""
                        // with the nick "Ann" shows "Ann".
                        String name = f.remarkname != null && !f.remarkname.isEmpty() ? f.remarkname : f.nick;
                        // The numeric uid is stored as a string, and the null group id marks this
                        // target as a person.
                        found.add(new ShareTarget(f.avatar, name, String.valueOf(f.uid), null));
                    }
                }
                if (data.group != null) {
                    for (MailListResp.Group g : data.group) {
                        found.add(new ShareTarget(g.avatar, g.name, null, g.groupid));
                    }
                }
                // Called only after both optional arrays have been appended, so the next step sees
                // the complete results of this request.
                then.run();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.cancel(this);
    }

    /**
     * Rows show the avatar and the name, and a null name is shown as empty text.
     */
    private static class ResultAdapter extends BaseQuickAdapter<ShareTarget, BaseViewHolder> {
        ResultAdapter() {
            super(R.layout.item_share_session_recent);
        }

        @Override
        public void convert(BaseViewHolder holder, ShareTarget item) {
            ((TioImageView) holder.getView(R.id.tiv_avatar)).loadAvatar(item.avatar);
            ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.toStringOrEmpty(item.name));
        }
    }
}
