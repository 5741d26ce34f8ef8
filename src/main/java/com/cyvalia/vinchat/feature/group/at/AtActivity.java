/*
 * Lets the user pick a group member to mention and returns the choice to the calling fragment.
 * start launches it for a result with the group id. The presenter, created in onCreate, drives
 * setup through the AtView callbacks initBinding, initList and initSearch. Typing sends the text
 * to the presenter, and matches come back through showUsers into the adapter. Tapping a member, or
 * the header row for everyone, returns RESULT_OK with an AtUser under "data" and closes the
 * screen.
 */
package com.cyvalia.vinchat.feature.group.at;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.AtGroupUserListResp;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import app.common.android.listener.SimpleTextWatcher;
import app.core.BaseActivity;
import app.databinding.SearchListBinding;
import app.tio.core.feature.group.at.AtAdapter;
import app.tio.core.feature.group.at.AtUser;
import app.tio.core.feature.group.at.mvp.AtPresenter;
import app.tio.core.feature.group.at.mvp.AtView;

public class AtActivity extends BaseActivity implements AtView {

    public SearchListBinding binding;
    public AtPresenter presenter;
    /**
     * Stays null until initList runs, which is why showUsers checks it.
     */
    public AtAdapter adapter;

    /**
     * Static accessors that expose the presenter and adapter fields of a given instance.
     */
    public static AtPresenter getPresenter(AtActivity activity) {
        return activity.presenter;
    }

    public static AtAdapter getAdapter(AtActivity activity) {
        return activity.adapter;
    }

    public static void start(Fragment fragment, String groupId) {
        Intent intent = new Intent(fragment.getContext(), AtActivity.class);
        intent.putExtra("groupId", groupId);
        // Request code 16 is what the fragment's onActivityResult has to match. The result is
        // delivered to that fragment rather than to its activity.
        fragment.startActivityForResult(intent, 16);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AtPresenter(this);

        // init
        presenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showUsers(AtGroupUserListResp resp, String keyword) {
        // Results that arrive before the adapter exists are dropped instead of throwing.
        if (adapter != null) {
            adapter.setUsers(resp, keyword);
        }
    }

    @Override
    public String getGroupId() {
        // Read fresh from the launching Intent on each call. It is null if the activity was
        // started without the extra.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void initBinding() {
        // Must run before initList, which needs binding.recyclerView.
        binding = (SearchListBinding) DataBindingUtil.setContentView(this, R.layout.activity_at);
    }

    @Override
    public void initList() {
        adapter = new AtAdapter(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the listener parameter
                // shadows it.
                AtGroupUserListResp.List user = AtActivity.this.adapter.getData().get(position);
                int uid = user.uid;
                String nick = user.nick;

                // 返回数据
                AtUser atUser = new AtUser(String.valueOf(uid), nick);
                Intent data = new Intent();
                data.putExtra("data", atUser);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The RecyclerView's parent is passed so the view gets matching layout params. It is not
        // attached here, because addHeaderView attaches it.
        View headView = getLayoutInflater().inflate(R.layout.tio_ait_head_view, (ViewGroup) binding.recyclerView.getParent(), false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回数据
                AtUser atUser = new AtUser(StringUtils.getString(R.string.all), StringUtils.getString(R.string.everyone));
                Intent data = new Intent();
                data.putExtra("data", atUser);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        adapter.addHeaderView(headView);
    }

    @Override
    public void initSearch() {
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each change sends the whole current text, including empty text after clearing,
                // and the presenter decides what to search for.
                presenter.search(s);
            }
        });
    }
}
