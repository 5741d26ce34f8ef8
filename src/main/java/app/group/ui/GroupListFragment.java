/*
 * Fragment that shows the group list and hands all loading and click handling to a
 * GroupListPresenter. The presenter is built in onActivityCreated, after the layout's views are
 * found. The refresh view and the recycler view are bound before the first refreshGroups call,
 * because that call does nothing unless both are bound. The presenter is detached when the view is
 * destroyed.
 */
package app.group.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.base.BaseFragment;
import app.core.BaseActivity;
import app.group.presenter.GroupListPresenter;
import app.group.presenter.GroupListView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.TioRefreshView;

public class GroupListFragment extends BaseFragment implements GroupListView {

    private GroupListPresenter presenter;
    private RecyclerView recyclerView;
    private TioRefreshView refreshView;

    public GroupListFragment() {
    }

    public void reload() {
        // The null check covers calls made before onActivityCreated has built the presenter.
        if(presenter != null) presenter.refreshGroups();
    }

    private void initViews() {
        recyclerView = findView(R.id.group_recycler_view);
        refreshView = findView(R.id.refresh_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        presenter = new GroupListPresenter(this);
        presenter.bindRefreshView(refreshView);
        presenter.bindRecyclerView(recyclerView);
        presenter.refreshGroups();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_group_fragment, container, false);
    }

    @Override
    public BaseActivity getHostActivity() {
        // The cast requires the host to be a BaseActivity. getActivity returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created in onActivityCreated, which runs before onDestroyView, so it is
        // set here.
        presenter.detachView();
    }

}
