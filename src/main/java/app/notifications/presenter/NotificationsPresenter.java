package app.notifications.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvalia.vinchat.feature.home.notifications.adapter.NotificationsAdapter;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedPostActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;
import com.cyvalia.vinchat.widget.TioRefreshView;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedLoginResp;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResp;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResponse;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;

import app.push.PushManager;
import app.core.BaseActivity;
import app.main.tab.MainTab;
import app.utils.ErrorMessages;
import app.utils.NewsfeedSession;
import app.chat.dialog.ReadNotifyDialog;
import app.home.popup.NotifyOperPopup;

import app.common.ui.util.ToastUtil;
import app.lib.account.session.UserSession;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.common.http.utils.ClientInfoUtils;
import app.device.info.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationsPresenter extends NotifyBasePresenter {

    public NotificationsAdapter adapter;
    public boolean loading;
    public TioRefreshView refreshView;
    public boolean reloadOnLoad = false;
    public boolean endReached;
    public int page = 1;
    public List<NotifyResp> notifications = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;


    public NotificationsPresenter(NotifyView view) {
        super(view);
    }

    public void bindRefreshView(TioRefreshView refreshView) {
        this.refreshView = refreshView;
        refreshView.setOnRefreshListener(this::refresh);
        refreshView.setEnabled(true);
    }

    public void refresh() {
        // A no-op until bindRecyclerView and bindRefreshView have both run.
        if (adapter == null) return;
        if (refreshView == null) return;

        // False on the first refresh, so the empty list is not reset; every load path sets it, so
        // later refreshes restart at page 1.
        if (reloadOnLoad) {
            recyclerView.getRecycledViewPool().clear();
            page = 1;
            notifications.clear();
            adapter.notifyDataSetChanged();
            endReached = false;
            // Remove before adding so the same listener is never registered twice, and it comes
            // back if the last page had removed it.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }

        refreshView.setRefreshing(true);

        // Starts the page load and the badge count, logging in first when no token is held.
        ensureLogin();
    }

    public final void loadMore() {
        // Stops overlapping requests from repeated scroll events and stops paging once a short
        // page has arrived.
        if (!loading && !endReached) {
            // The page number rises before the request, so the second call asks for page 2.
            page += 1;
            refreshView.setRefreshing(true);
            loadPage();
        }
    }

    public final void loadPage() {
        // Cleared again only in onFinish.
        loading = true;
        NewsfeedApi.getNotifications(page, 50, new ApiCallback<NotifyResponse>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.setRefreshing(false);
                loading = false;
            }

            @Override
            public void onError(int code) {
                // The page that failed is asked for again by the next scroll to the end
                if (page > 1) page -= 1;
            }

            @Override
            public void onSuccess(NotifyResponse resp) {
                // Null data leaves the list and the paging state unchanged.
                if (resp.data != null) {
                    // A page shorter than the page size means there is nothing more to load
                    if (resp.data.size() < 50) {
                        endReached = true;
                        // With 50 per page, a page of 37 ends paging; removing the listener stops
                        // scroll-driven loads until refresh adds it back.
                        recyclerView.removeOnScrollListener(scrollListener);
                    }
                    notifications.addAll(resp.data);
                    // The adapter gets the accumulated list, so each page adds to what is already
                    // shown.
                    adapter.setNewData(notifications);

                    refreshView.setRefreshing(false);
                }
            }
        });
    }

    public final void updateUnreadBadge(int unreadCount) {
        // The badge changes only when the view's context is MainActivity; other hosts are ignored.
        Context context = getView().getContext();

        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.updateBadge(MainTab.NOTIFICATIONS.id, unreadCount);
        }
    }

    public void removeNotification(int index) {
        // Index must be in range; list and adapter change together so positions stay aligned, and
        // the badge is fetched again from the server.
        notifications.remove(index);
        adapter.notifyItemRemoved(index);
        loadBadgeCount();
    }

    public void markAsRead(int index) {
        notifications.get(index).isread = true;
        adapter.notifyItemChanged(index);
        loadBadgeCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        // Unrecognised operation codes map to null and are ignored.
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.from(ntf.oper);
        if (oper == null) return;
        switch (oper) {
            case CHANGE_OUT_GROUP:
                break;
            case DEL_GROUP:
                break;
            case EXIT_GROUP:
                break;
            case UPDATE_GROUP_NAME:
                break;
        }
    }

    public final void ensureLogin() {
        // An empty token means no newsfeed login yet, so the page loads only after login succeeds.
        if (NewsfeedApi.getToken().equals("")) {
            NewsfeedApi.login(String.valueOf(UserSession.getUid()),
            DeviceInfo.getDeviceId(),
            PushManager.getInstance().getRegistrationId(),
                    getView().getContext().getPackageName(),
                    ClientInfoUtils.getClientInfo(getView().getContext()), UserSession.getUser().nick, new ApiCallback<NewsfeedLoginResp>(this) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onError(int code) {
                            refreshView.setRefreshing(false);
                            ToastUtil.show(ErrorMessages.getMessage(NotificationsPresenter.this.getView().getContext(), code));
                        }

                        @Override
                        public void onSuccess(NewsfeedLoginResp resp) {
                            // Only a non-negative error value counts as success; otherwise nothing
                            // loads, the refresh ends and its message is shown.
                            if (resp.error >= 0) {
                                NewsfeedApi.getInstance();
                                NewsfeedApi.setToken(resp.token);
                                NewsfeedSession.loginResp = resp;
                                reloadOnLoad = true;
                                loadPage();
                                loadBadgeCount();
                            } else {
                                refreshView.setRefreshing(false);
                                ToastUtil.show(ErrorMessages.getMessage(NotificationsPresenter.this.getView().getContext(), resp.error));
                            }}
                    });
        }
        else {
            reloadOnLoad = true;
            loadPage();
            loadBadgeCount();
        }
    }

    public final RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Needs a LinearLayoutManager; any other layout manager makes the cast throw.
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                // With 50 items, a last visible position of 49 counts as the end.
                boolean isAtTheEnd = layoutManager.findLastVisibleItemPosition() + 1 < totalItemCount ? false : true;
                // Skipped for an empty list so an empty screen does not page.
                if (totalItemCount > 0 && isAtTheEnd) {
                    loadMore();
                }
            }
        };
    }

    public final void loadBadgeCount() {
        NewsfeedApi.getTotalUnread(new ApiCallback<NotifyResponse>(this) {
            @Override
            public void onSuccess(NotifyResponse resp) {
                if (resp.params != null) {
                    if (resp.params.size() > 0) {
                        // The first params value is the unread count shown on the tab.
                        updateUnreadBadge(resp.params.get(0));
                    }
                }
            }
        });
    }

    public final void openNotification(NotifyResp item) {
        // Type 100 opens the reply thread for a comment and type 200 opens the post; the click
        // listener sends other types to a dialog.
        if (item.type == 100) {
            Intent intent = new Intent(getView().getContext(), NewsfeedReplyActivity.class);
            intent.putExtra("POST_ID", item.postId);
            intent.putExtra("COMMENT_ID", item.parentCommentId);
            getView().getContext().startActivity(intent);
        }
        if (item.type == 200) {
            Intent intent = new Intent(BaseActivity.getCurrentActivity(), NewsfeedPostActivity.class);
            intent.putExtra("POST_ID", item.postId);
            BaseActivity.getCurrentActivity().startActivity(intent);
        }
    }

    public final class NotificationItemListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            NotifyResp item = (NotifyResp) adapter.getData().get(position);
            // Only unread items are reported to the server, and the row is marked read only when
            // the response code is non-negative.
            if (item.isread == false) {
                NewsfeedApi.markNotifyRead(item.messagesID, new ApiCallback<NotifyResponse>() {
                    @Override
                    public void onSuccess(NotifyResponse resp) {
                        if (resp.code >= 0) {
                            markAsRead(position);
                        } else {
                            ToastUtil.show(resp.mess);
                        }
                    }
                });
            }
            if (item.type == 100 ||
                    item.type == 200) {
                openNotification(item);
            }
            else {
                ReadNotifyDialog dialog = new ReadNotifyDialog(item);
                dialog.show(view.getContext(), false, true, null);
            }
        }

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            NotifyResp item = (NotifyResp) adapter.getData().get(position);

            NotifyOperPopup popup = new NotifyOperPopup(view);
            popup.bindNotify(item, position);

            return true;
        }
    }

    /**
     * Must run before refresh; the scroll listener is kept in a field so refresh and loadPage can
     * remove and re-add the same instance.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        adapter = new NotificationsAdapter(recyclerView);
        NotificationItemListener listener = new NotificationItemListener();
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemLongClickListener(listener);
        this.recyclerView = recyclerView;
        scrollListener = createScrollListener();
        this.recyclerView.addOnScrollListener(scrollListener);
    }
}
