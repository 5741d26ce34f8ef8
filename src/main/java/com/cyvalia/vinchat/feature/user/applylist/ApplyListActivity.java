/*
 * Lists the friend requests the user has received and serves as the view that ApplyListPresenter
 * drives. onCreate wires the RecyclerView, the adapter and the presenter. onStart reloads the list
 * every time the screen becomes visible. The view methods show or hide loading, replace the rows,
 * or remove one row. Each removal also posts a ContactChangeEvent on the default EventBus.
 */
package com.cyvalia.vinchat.feature.user.applylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;

import org.greenrobot.eventbus.EventBus;

import app.client.base.widget.dialog.LoadingDialog;
import app.core.BaseActivity;
import app.event.ContactChangeEvent;
import app.friend.apply.ApplyListPresenter;
import app.friend.apply.ApplyListView;
import app.utils.StringUtils;

/**
 * 新的朋友: the friend requests received, each with agree and ignore; a tap opens the sender's page.
 */
public class ApplyListActivity extends BaseActivity implements ApplyListView {
    private ApplyListPresenter presenter;
    private ApplyAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ApplyListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_apply_list_activity);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyAdapter();
        recyclerView.setAdapter(adapter);
        presenter = new ApplyListPresenter(this);
        // A tap passes the row's data item to the presenter. The item is looked up by the adapter
        // position at the moment of the click.
        adapter.setOnItemClickListener((a, v, position) -> presenter.openUserDetail(adapter.getData().get(position)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here, not in onCreate, refreshes the list every time the screen returns to the
        // foreground, not only the first time.
        presenter.refreshApplyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this, getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showApplyList(ApplyListResp applyListResp) {
        // Replaces every row at once. Because setNewData accepts the response itself,
        // ApplyListResp serves as the list of Data rows.
        adapter.setNewData(applyListResp);
    }

    @Override
    public void onApplyDealt(DealApplyResp dealApplyResp, int position) {
        // An agreed request leaves the list the same way an ignored one does. The response body is
        // not used.
        removeApplyAt(position);
    }

    @Override
    public void removeApplyAt(int position) {
        // position must be a current adapter index. The rows below it move up by one.
        adapter.remove(position);
        // Posted on every removal, whether the request was agreed or ignored.
        EventBus.getDefault().post(new ContactChangeEvent());
    }

    /**
     * Binds one request row: the avatar, the nickname, the greeting text, and the agree and ignore
     * buttons.
     */
    private class ApplyAdapter extends BaseQuickAdapter<ApplyListResp.Data, BaseViewHolder> {
        ApplyAdapter() {
            super(R.layout.tio_apply_item);
        }

        @Override
        public void convert(BaseViewHolder holder, ApplyListResp.Data item) {
            ((TioImageView) holder.getView(R.id.hiv_avatar)).loadUrl(item.avatar);
            ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.toStringOrEmpty(item.nick));
            ((TextView) holder.getView(R.id.tv_greet)).setText(StringUtils.toStringOrEmpty(item.greet));
            // The index comes from indexOf when the button is clicked, not from the position at
            // bind time. It therefore stays correct after earlier rows were removed. It is -1 if
            // the item is no longer in the data.
            holder.getView(R.id.tv_agree).setOnClickListener(v -> presenter.onDealClick(String.valueOf(item.id),
                    item.nick, getData().indexOf(item), v));
            // Ignore passes the whole item, while agree passes the id as a string together with
            // the nickname and the clicked view.
            holder.getView(R.id.tv_ignore).setOnClickListener(v -> presenter.onIgnoreClick(item, getData().indexOf(item)));
        }
    }
}
