/*
 * Shows agencies in an expandable list grouped by their sid. loadAgencies draws any list held in
 * AgencyCache at once, then requests a fresh one, and showAgencies turns the flat response into
 * groups and members for a new AgencyAdapter. Once a list has been shown, the loaded flag makes
 * every later load or pull-to-refresh just stop the spinner. Tapping a member opens that user's
 * detail page, and tapping a group is left to the list's own expand and collapse. The child-click
 * listener relies on showAgencies having created the adapter.
 */
package app.friend.list;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.cyvalia.vinchat.widget.TioRefreshView;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.GetListAgencyReq;
import com.nortanex.httpclient.model.response.AgencyListResp;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import app.friend.adapter.AgencyAdapter;
import app.friend.adapter.model.AgencyGroup;
import app.friend.adapter.model.AgencyMember;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import app.utils.AgencyCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgencyListPresenter extends FriendPresenterBase {
    private final TioRefreshView refreshView;
    private AgencyAdapter adapter;
    private final ExpandableListView listView;
    private List<AgencyGroup> groups;
    /**
     * Set only by showAgencies and never reset here, so after the first list is drawn this
     * presenter does not refetch.
     */
    private boolean loaded = false;
    private Map<AgencyGroup, List<AgencyMember>> groupedMembers;

    public AgencyListPresenter(ActivityView view, ExpandableListView listView, TioRefreshView refreshView) {
        super(view);
        this.listView = listView;
        this.refreshView = refreshView;
    }

    public void bindListeners() {
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                AgencyMember member = adapter.getChild(groupPosition, childPosition);
                UserDetailActivity.start(getView().getActivity(), String.valueOf(member.getId()));
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });
    }

    public void initRefresh() {
        refreshView.setEnabled(true);
        refreshView.setOnRefreshListener(this::loadAgencies);
    }

    // 从服务器请求代理列表
    public void loadAgencies() {
        if (loaded) {
            refreshView.setRefreshing(false);
            return;
        }
        // A cached list is drawn at once and sets loaded, yet the request below still goes out and
        // redraws on success.
        if (AgencyCache.agencies != null && AgencyCache.agencies.size() > 0) {
            showAgencies(AgencyCache.agencies);
            refreshView.setRefreshing(false);
        }

        BaseReq req = new GetListAgencyReq();
        // Tagging with the presenter ties this request to its cancel tag.
        req.setCancelTag(this);
        ApiClient.enqueue(req, new HttpCallback<AgencyListResp>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.setRefreshing(false);
            }

            @Override
            public void onError(String err) {
                refreshView.setRefreshing(false);
            }

            @Override
            public void onSuccess(AgencyListResp agencyListResp) {
                showAgencies(agencyListResp);
                // The cache is replaced only after a successful response has been drawn.
                AgencyCache.agencies = agencyListResp;
            }
        });
    }

    // 构建 listView 列表
    public void showAgencies(AgencyListResp agencyList) {
        if (agencyList == null) {
            refreshView.setRefreshing(false);
            return;
        }

        Map<AgencyGroup, List<AgencyMember>> map = new HashMap<>();
        List<Integer> groupIds = new ArrayList<>();
        // For each sid not seen before, the whole list is scanned again for that sid's members.
        // For example, sids 1, 2, 1 give group 1 with entries 0 and 2, and group 2 with entry 1.
        for (AgencyListResp.List agency : agencyList) {
            if (groupIds.contains(agency.sid)) continue;
            groupIds.add(agency.sid);

            AgencyGroup group = new AgencyGroup(agency.sid, agency.sname);
            List<AgencyMember> groupData = new ArrayList<>();
            for (AgencyListResp.List t : agencyList) {
                if (agency.sid == t.sid) {
                    groupData.add(new AgencyMember(t.fullname, t.nickname, t.avatar, t.id, t.sid, t.sname));
                }
            }
            map.put(group, groupData);
        }
        groupedMembers = map;
        // Group order follows the HashMap's key iteration, not the response order.
        groups = new ArrayList<>(map.keySet());
        adapter = new AgencyAdapter(groups, groupedMembers);
        listView.setAdapter(adapter);
        loaded = true;
        refreshView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf body) {
    }
}
