/*
 * Hosts the agency page by inflating a layout with an expandable list and a refresh view, then
 * passing both views to an AgencyListPresenter. The presenter wires its listeners, sets up refresh
 * and starts loading, in that order, and it is detached when the view is destroyed.
 */
package app.friend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.TioRefreshView;

import app.common.core.base.BaseFragment;
import app.friend.list.ActivityView;
import app.friend.list.AgencyListPresenter;

/**
 * 代理列表: the agency page of the contacts tab, grouped by site.
 */
public class AgencyFragment extends BaseFragment implements ActivityView {
    private AgencyListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_agency_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ExpandableListView listView = findView(R.id.agency_list_view);
        TioRefreshView refreshView = findView(R.id.refresh_view);
        // The presenter is built here rather than in onCreateView because it needs the inflated
        // list and refresh views, which findView can only return once the layout exists.
        presenter = new AgencyListPresenter(this, listView, refreshView);
        presenter.bindListeners();
        presenter.initRefresh();
        presenter.loadAgencies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching pairs with the presenter created in onActivityCreated; a recreated view builds
        // a new presenter there.
        presenter.detachView();
    }
}
