/*
 * Lists a group's muted members and unmutes one per tap. load fetches the list through the
 * presenter's model and replaces the adapter's data; a tap sends the unmute request and, on
 * success, calls load again. The group id is read from the intent each time it is needed.
 */
package com.cyvalia.vinchat.feature.group.silent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

import app.common.ui.util.ToastUtil;
import app.core.BaseActivity;
import app.databinding.SearchListBinding;
import app.group.moderation.GroupMemberPresenter;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 禁言管理: the group's muted members (ForbiddenService.fetchForbiddenUserList); tapping one
 * unmutes them.
 */
public class SilentMgrActivity extends BaseActivity {
    /**
     * Used both for the list request, through getModel, and for the unmute request; detached in
     * onDestroy.
     */
    public final GroupMemberPresenter presenter = new GroupMemberPresenter();
    public SearchListBinding binding;
    public final BaseQuickAdapter<ForbiddenUserListResp.Member, BaseViewHolder> adapter =
            new BaseQuickAdapter<ForbiddenUserListResp.Member, BaseViewHolder>(R.layout.tio_transfer_group_item) {
                @Override
                public void convert(BaseViewHolder holder, ForbiddenUserListResp.Member item) {
                    ((TextView) holder.getView(R.id.tv_name)).setText(item.nick);
                    ((TextView) holder.getView(R.id.tv_subtitle)).setText(R.string.un_mute);
                }
            };

    public static void start(Context context, String groupId) {
        context.startActivity(new Intent(context, SilentMgrActivity.class).putExtra("groupId", groupId));
    }

    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is only set here, while the adapter already exists from construction, so nothing
        // may touch binding before onCreate.
        binding = (SearchListBinding) DataBindingUtil.setContentView(this, R.layout.tio_silent_mgr_activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // oper "2" unmutes, with the member's own mute mode, as GroupMemberPresenter.unmuteMember sends it
        adapter.setOnItemClickListener((a, v, position) -> {
            // The row is read from the adapter's current data at tap time, so it matches the list
            // as last loaded.
            ForbiddenUserListResp.Member member = adapter.getData().get(position);
            presenter.forbidGroupMember(member.mode, null, getGroupId(), String.valueOf(member.uid), "2",
                    new HttpCallback<ForbiddenResp>() {
                        @Override
                        public void onSuccess(ForbiddenResp data) {
                            ToastUtil.show(getString(R.string.un_mute_success));
                            // Reloading after success takes the list from the server again rather
                            // than removing the row locally.
                            load();
                        }
                    });
        });
        load();
    }

    public void load() {
        // Only the group id is given; the other two arguments are null, and setNewData replaces
        // the whole list on each load.
        presenter.getModel().fetchForbiddenUserList(getGroupId(), null, null, new HttpCallback<ForbiddenUserListResp>() {
            @Override
            public void onSuccess(ForbiddenUserListResp resp) {
                adapter.setNewData(resp.list);
            }
        });
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
