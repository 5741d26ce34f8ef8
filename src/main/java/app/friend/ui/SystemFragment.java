/*
 * Shows a portal list that is fetched before this page exists: the PortalsListResp arrives through
 * the constructor and goes to a SystemListPresenter once the recycler and refresh views are
 * inflated. The fragment also acts as the presenter's GroupListView and hands it the host
 * activity.
 */
package app.friend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.PortalsListResp;

import app.common.core.base.BaseFragment;
import app.core.BaseActivity;
import app.friend.list.SystemListPresenter;
import app.group.presenter.GroupListView;

/**
 * 系统列表: the portal page of the contacts tab, showing the portals the tab fetched.
 */
public class SystemFragment extends BaseFragment implements GroupListView {
    /**
     * Set once by the constructor and shown again each time the view is created in
     * onActivityCreated.
     */
    private final PortalsListResp portals;
    private SystemListPresenter presenter;

    public SystemFragment(PortalsListResp portals) {
        this.portals = portals;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_group_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new SystemListPresenter(this);
        // The adapter and refresh view are bound before showPortals, so the portals are shown into
        // a list that is already wired.
        presenter.initAdapter(findView(R.id.group_recycler_view));
        presenter.bindRefresh(findView(R.id.refresh_view));
        presenter.showPortals(portals);
    }

    @Override
    public BaseActivity getHostActivity() {
        // The cast requires a BaseActivity host; any other activity type throws ClassCastException
        // here, and a detached fragment returns null.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }
}
