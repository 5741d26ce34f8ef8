/*
 * Runs the friends tab, which holds its own TabLayout and an inner ViewPager of child pages. The
 * friend page is always added. A SystemFragment is added when at least one portal is known, and
 * the agency page is added when there are two or more. Portals come from AgencyCache when it has
 * entries; otherwise they are requested with this fragment as the cancel tag, and that request is
 * cancelled in onDestroyView.
 */
package app.home.tab;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.titlebar.HomeTitleBar;
import com.lzy.okgo.request.base.Request;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.GetListPortalsReq;
import com.nortanex.httpclient.model.response.PortalsListResp;

import app.core.BaseActivity;
import app.friend.ui.AgencyFragment;
import app.friend.ui.FriendFragment;
import app.friend.ui.SystemFragment;
import app.friend.ui.TabPagerAdapter;
import app.home.base.BaseTabFragment;
import app.utils.AgencyCache;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

public class FriendTabFragment extends BaseTabFragment {

    public HomeTitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FriendFragment friendFragment;
    public AgencyFragment agencyFragment;

    /**
     * Used by the request callback to reach the agency page created in setupViews.
     */
    public static AgencyFragment getAgencyFragment(FriendTabFragment fragment) {
        return fragment.agencyFragment;
    }

    @Override
    public void reload() {
        super.reload();
        if (friendFragment != null) {
            friendFragment.reload();
        }
    }

    @Override
    public void onPageScrolled(int positionOffsetPixels, boolean isLeft) {
        super.onPageScrolled(positionOffsetPixels, isLeft);
        setStatusBarLightMode(true);
    }

    @Override
    public void setupViews() {
        titleBar = findView(R.id.homeTitleBar);
        tabLayout = findView(R.id.tabInFriend);
        viewPager = findView(R.id.viewTab);

        ViewGroup fl_statusBar = findView(R.id.fl_statusBar);
        fitStatusBar(fl_statusBar);
        titleBar.setTitle(getString(this.getTab().titleRes));
        BaseActivity currActivity = (BaseActivity) getActivity();

        friendFragment = new FriendFragment();
        agencyFragment = new AgencyFragment();

        // Linked before any adapter is set, so the tab strip follows every later setAdapter call.
        tabLayout.setupWithViewPager(viewPager);
        // The pages are this fragment's children, kept and restored with it.
        final TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(friendFragment, getActivity().getString(R.string.friend));

        BaseReq getListPortalsReq = new GetListPortalsReq();
        getListPortalsReq.setCancelTag(this);
        // With at most three pages, a limit of 2 keeps every inner page alive.
        viewPager.setOffscreenPageLimit(2);

        // With one cached portal the pages are friend and system; with three they are friend,
        // system and agency.
        if (AgencyCache.portals != null && AgencyCache.portals.size() > 0) {
            adapter.addFragment(new SystemFragment(AgencyCache.portals), getActivity().getString(R.string.system));
            if (AgencyCache.portals.size() > 1)
                adapter.addFragment(agencyFragment, getActivity().getString(R.string.agency));

            viewPager.setAdapter(adapter);
        } else {
            // While the request is in flight, the adapter set at the end of setupViews shows only
            // the friend page.
            ApiClient.send(getListPortalsReq, new HttpCallback<PortalsListResp>() {
                @Override
                public void onStart(Request<BaseResp<PortalsListResp>, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onSuccess(PortalsListResp portals) {
                    // A null or empty response adds nothing, leaving only the friend tab.
                    if (portals != null && portals.size() > 0) {
                        adapter.addFragment(new SystemFragment(portals), getActivity().getString(R.string.system));
                        if (portals.size() > 1)
                            adapter.addFragment(getAgencyFragment(FriendTabFragment.this), getActivity().getString(R.string.agency));

                        // The adapter is set again after pages are added, so the pager and tab
                        // strip read the new page count.
                        viewPager.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(String msg) {
                }
            });
        }

        // Runs on both paths, so the pager always has an adapter when setupViews returns.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the portal request tagged in setupViews, so its callback cannot add pages to a
        // view that is gone.
        ApiClient.cancel(this);
    }
}
