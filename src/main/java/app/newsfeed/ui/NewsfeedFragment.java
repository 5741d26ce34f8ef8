/*
 * Fragment that shows the newsfeed and hands loading, paging and clicks to a NewsfeedPresenter. In
 * onActivityCreated it finds its views, then builds the presenter and binds the refresh view and
 * the recycler view before the first refresh. The presenter's refresh uses both views. onReload
 * lets the host start a refresh again later. The presenter is detached when the view is destroyed.
 */
package app.newsfeed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.base.BaseFragment;
import app.core.BaseActivity;
import app.newsfeed.presenter.NewsfeedPresenter;
import app.newsfeed.presenter.NewsfeedView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.TioRefreshView;

public class NewsfeedFragment extends BaseFragment implements NewsfeedView {

    private NewsfeedPresenter presenter;
    private RecyclerView recyclerView;
    private TioRefreshView refreshView;

    public void onReload() {
        if (presenter != null) {
            // The first refresh ran in onActivityCreated. Later calls clear the loaded pages and
            // reload from page 1.
            presenter.refresh();
        }
    }

    private void initViews() {

        recyclerView = findView(R.id.newsfeed_recycler_view);
        refreshView = findView(R.id.refresh_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        presenter = new NewsfeedPresenter(this);
        presenter.bindRefreshView(refreshView);
        presenter.bindRecyclerView(recyclerView);
        presenter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_newsfeed_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter always exists here, because onActivityCreated runs before onDestroyView.
        presenter.detachView();
    }

    @Override
    public BaseActivity getHostActivity() {
        // The cast requires the host to be a BaseActivity. getActivity returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }
}
