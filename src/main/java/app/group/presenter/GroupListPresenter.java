/*
 * Presenter for the group list screen that joins a RecyclerView adapter, a pull-to-refresh view
 * and the group loader. The host binds both views first. After that, each refresh loads the groups
 * and replaces the adapter data, and a load error shows a toast. In both cases the refresh spinner
 * stops. Tapping a group opens its chat session, and a long press opens a group menu. Group
 * notifications that delete, leave, remove from or rename a group start a fresh load, so the list
 * stays current.
 */
package app.group.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvalia.vinchat.feature.home.group.adapter.GroupAdapter;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.widget.TioRefreshView;
import com.nortanex.httpclient.model.response.MailListResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;

import app.home.popup.GroupMenu;
import app.lib.base.mvp.BaseModel;
import app.common.ui.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListPresenter extends AbstractGroupPresenter {
    private GroupAdapter adapter;
    private TioRefreshView refreshView;

    public GroupListPresenter(GroupListView view) {
        super(view);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        adapter = new GroupAdapter(recyclerView);
        GroupClickListener listener = new GroupClickListener();
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemLongClickListener(listener);
    }

    public void bindRefreshView(TioRefreshView refreshView) {
        this.refreshView = refreshView;
        refreshView.setOnRefreshListener(this::refreshGroups);
        refreshView.setEnabled(true);
    }

    /**
     * Does nothing until both bindRecyclerView and bindRefreshView have run, because both
     * callbacks use the adapter and the refresh view.
     */
    public void refreshGroups() {
        if (adapter == null) return;
        if (refreshView == null) return;

        getModel().loadGroups(new BaseModel.Callback<List<MailListResp.Group>>() {
            @Override
            public void onSuccess(List<MailListResp.Group> groups) {
                adapter.setHeaderCount(groups.size());
                adapter.setNewData(groups);
                refreshView.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                refreshView.setRefreshing(false);
            }
        });
    }

    /**
     * A single listener handles both tap and long press. The position indexes straight into the
     * adapter's current data list.
     */
    private final class GroupClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            GroupAdapter group = (GroupAdapter) adapter;
            String groupId = group.getData().get(position).groupid;
            GroupSessionActivity.start(getView().getHostActivity(), groupId);
        }

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            GroupAdapter group = (GroupAdapter) adapter;
            MailListResp.Group data = group.getData().get(position);
            // The menu's show result becomes the long-click return value, which tells the adapter
            // whether the press was consumed.
            return new GroupMenu(view).show(data);
        }
    }

    //
    // 监听群通知
    //
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.from(ntf.oper);
        // An operation code that Oper.from cannot map gives null and is ignored. Other operations
        // fall to default and do nothing.
        if (oper == null) return;
        switch (oper) {
            case DEL_GROUP:                 //删除群
            case EXIT_GROUP:                //退出群
            case CHANGE_OUT_GROUP:          //移除群
            case UPDATE_GROUP_NAME:         //群更名
                refreshGroups();            // 刷新群列表
                break;
            default:
                break;
        }
    }
}
