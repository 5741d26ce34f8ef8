package app.notifications.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.TioRefreshView;

import app.notifications.presenter.NotifyView;
import app.notifications.presenter.NotificationsPresenter;

import app.common.core.base.BaseFragment;
import app.newsfeed.api.ApiClient;

/**
 * Hosts the notifications list and hands all loading and editing to NotificationsPresenter; the
 * index-based methods need onActivityCreated to have run first.
 */
public class NotificationsFragment extends BaseFragment implements NotifyView {

    public RecyclerView recyclerView;
    public TioRefreshView refreshView;
    public NotificationsPresenter presenter;
    public static NotificationsFragment instance;

    public static NotificationsFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_notifications_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // The presenter must bind both views before refresh(), which returns early while either is
        // missing.
        presenter = new NotificationsPresenter(this);
        presenter.bindRefreshView(refreshView);
        presenter.bindRecyclerView(recyclerView);
        presenter.refresh();
        // Set only after the first refresh starts, so getInstance() returns null until then.
        instance = this;
    }

    public final void initViews() {
        recyclerView = findView(R.id.group_recycler_view);
        refreshView = findView(R.id.refresh_view);
    }

    public void reloadData() {
        // Null before onActivityCreated, so early calls are ignored.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public void removeItem(int index) { presenter.removeNotification(index); }

    public void markItemRead(int index) {
        presenter.markAsRead(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiClient.cancel(presenter);
        presenter.detachView();
    }
}
