/*
 * Shows portal entries in a RecyclerView through SystemAdapter. showPortals maps each response
 * entry to a PortalItem and replaces the adapter's data, but only after both initAdapter and
 * bindRefresh have run. Pull-to-refresh and the listed group notices only stop the refresh
 * spinner, and nothing here reloads data. Tapping an item opens the user detail page for its uid,
 * while long presses are left unconsumed.
 */
package app.friend.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvalia.vinchat.feature.home.friend.adapter.SystemAdapter;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.cyvalia.vinchat.widget.TioRefreshView;
import com.nortanex.httpclient.model.response.PortalsListResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;

import app.friend.adapter.model.PortalItem;
import app.group.presenter.AbstractGroupPresenter;
import app.group.presenter.GroupListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemListPresenter extends AbstractGroupPresenter {
    private SystemAdapter adapter;
    private TioRefreshView refreshView;

    public SystemListPresenter(GroupListView groupListView) {
        super(groupListView);
    }


    public void initAdapter(RecyclerView recyclerView) {
        adapter = new SystemAdapter(recyclerView);
        SystemItemListener systemItemListener = new SystemItemListener();
        adapter.setOnItemClickListener(systemItemListener);
        adapter.setOnItemLongClickListener(systemItemListener);
    }

    public void bindRefresh(TioRefreshView refreshView) {
        this.refreshView = refreshView;
        // A refresh fetches nothing; the listener only ends the spinner.
        this.refreshView.setOnRefreshListener(this::stopRefresh);
        this.refreshView.setEnabled(true);
    }



    public void stopRefresh() {
        refreshView.setRefreshing(false);
    }

    public void showPortals(PortalsListResp portals) {
        // Before initAdapter or bindRefresh has run, the call returns and these portals are not
        // shown.
        if (adapter == null) return;
        if (refreshView == null) return;
        List<PortalItem> data = new ArrayList<>();
        for (PortalsListResp.List portal : portals)
            data.add(new PortalItem(portal.id, portal.uid, portal.name, portal.avatar));
        // The new list replaces any earlier data instead of adding to it.
        adapter.setNewData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf msg) {
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.from(msg.oper);
        // An operation code that Oper.from maps to null is ignored.
        if (oper == null) return;
        switch (oper) {
            case DEL_GROUP:
            case EXIT_GROUP:
            case UPDATE_GROUP_NAME:
            case CHANGE_OUT_GROUP:
                stopRefresh();
                break;
        }
    }

    /**
     * One instance handles both taps and long presses on the adapter's items.
     */
    private final class SystemItemListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SystemAdapter systemAdapter = (SystemAdapter) adapter;
            // The position indexes the adapter's data list.
            PortalItem item = systemAdapter.getData().get(position);
            UserDetailActivity.start(getView().getHostActivity(), String.valueOf(item.getUid()));
        }

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
