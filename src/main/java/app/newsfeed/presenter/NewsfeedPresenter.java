/*
 * Presenter for the paged newsfeed. A refresh first makes sure the feed API has a token, logging
 * in with user and device details if it does not. It then fetches pages of 10 posts into a list
 * that it shares with the adapter. A scroll listener asks for the next page when the list nears
 * its end. The flags loading and noMoreData stop overlapping or useless requests. Later refreshes
 * clear the loaded pages, the adapter's liked and shared id lists, and the view pool before
 * starting again from page 1. Tapping a post opens it with its like and share flags.
 */
package app.newsfeed.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import app.device.info.DeviceInfo;
import app.newsfeed.api.callback.ApiCallback;
import app.newsfeed.api.NewsfeedApi;
import app.common.http.utils.ClientInfoUtils;
import app.lib.account.session.UserSession;
import app.push.PushManager;
import app.common.ui.util.ToastUtil;
import app.utils.ErrorMessages;
import app.utils.NewsfeedSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvalia.vinchat.feature.home.newsfeed.adapter.NewsfeedAdapter;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedPostActivity;
import com.cyvalia.vinchat.widget.TioRefreshView;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedLoginResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPost;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPostsResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsfeedPresenter extends AbstractNewsfeedPresenter {
    /**
     * Stays false until the first fetch has been started, so the first refresh has nothing to
     * clear. It is set true before every later fetch.
     */
    private boolean needReload = false;

    private NewsfeedAdapter adapter;
    private List<NewsfeedPost> posts = new ArrayList<>();

    private TioRefreshView refreshView;
    private RecyclerView recyclerView;

    /**
     * One-based page number that is requested next. It is raised before each load-more and reset
     * to 1 by a reload.
     */
    private int page = 1;

    /**
     * Set while a request is in flight and cleared in onFinish, so scrolling cannot start a second
     * fetch.
     */
    private boolean loading;
    /**
     * Set when a page comes back short. It blocks load-more until a reload resets it.
     */
    private boolean noMoreData;

    private OnScrollListener scrollListener;

    /**
     * The adapter's lists (every loaded page), handed over with each page response.
     */
    public List<Long> likedPostIds = new ArrayList<>();
    public List<Long> sharedPostIds = new ArrayList<>();

    public NewsfeedPresenter(NewsfeedView view) {
        super(view);
    }

    //
    // 监听群通知
    //
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.from(ntf.oper);
        if (oper == null) return;
        switch (oper) {
            case DEL_GROUP:                 //删除群
            case EXIT_GROUP:                //退出群
            case CHANGE_OUT_GROUP:          //移除群
                break;
            case UPDATE_GROUP_NAME:         //群更名
                break;
        }
    }

    /**
     * With no stored token, it logs in and fetches only after a successful login. Otherwise it
     * fetches right away. Both paths set needReload first.
     */
    private void ensureLoggedIn() {
        String token = NewsfeedApi.getToken();
        if (token.equals("")) {
            NewsfeedApi.login(String.valueOf(UserSession.getUid()),
                    DeviceInfo.getDeviceId(),
                    PushManager.getInstance().getRegistrationId(),
                    getView().getHostActivity().getPackageName(),
                    ClientInfoUtils.getClientInfo(getView().getHostActivity()),
                    UserSession.getUser().nick,
                    new ApiCallback<NewsfeedLoginResp>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onError(int errorCode) {
                            refreshView.setRefreshing(false);
                            ToastUtil.show(ErrorMessages.getMessage(getView().getHostActivity(), errorCode));
                        }

                        @Override
                        public void onSuccess(NewsfeedLoginResp resp) {
                            // A negative error counts as a failed login: nothing is fetched, the
                            // refresh ends and its message is shown.
                            if (resp.error >= 0) {
                                NewsfeedApi.getInstance();
                                NewsfeedApi.setToken(resp.token);
                                NewsfeedSession.loginResp = resp;
                                needReload = true;
                                fetchPosts();
                            } else {
                                refreshView.setRefreshing(false);
                                ToastUtil.show(ErrorMessages.getMessage(getView().getHostActivity(), resp.error));
                            }
                        }
                    });
        } else {
            needReload = true;
            fetchPosts();
        }
    }

    private OnScrollListener createScrollListener() {
        return new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Class.cast throws if the list does not use a LinearLayoutManager.
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(rv.getLayoutManager());

                final int totalItemCount = layoutManager.getItemCount();
                // Loads ahead of the end. For example, with 20 items and item 15 as the last one
                // visible, 15 + 5 >= 20, so the next page is requested.
                final boolean atEndOfList = layoutManager.findLastVisibleItemPosition() + 5 >= totalItemCount;

                // The count check keeps an empty list from triggering load-more.
                if (totalItemCount > 0 && atEndOfList)
                    tryLoadMore();
            }
        };
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        adapter = new NewsfeedAdapter(recyclerView, getView().getHostActivity());
        adapter.setOnItemClickListener(new NewsfeedClickListener());

        this.recyclerView = recyclerView;
        scrollListener = createScrollListener();
        // Keeps up to 100 off-screen item views ready to rebind without recycling them.
        this.recyclerView.setItemViewCacheSize(100);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    public void bindRefreshView(TioRefreshView refreshView) {
        this.refreshView = refreshView;
        refreshView.setOnRefreshListener(this::refresh);
        refreshView.setEnabled(true);
    }

    public void refresh() {
        refreshView.setRefreshing(true);
        if (adapter == null) return;
        if (refreshView == null) return;

        // Skipped on the first refresh, when nothing has been loaded yet.
        if (needReload) {
            recyclerView.getRecycledViewPool().clear();
            page = 1;
            posts.clear();
            // posts is the adapter's own list, so the list is told it is empty
            adapter.notifyDataSetChanged();

            adapter.clearIds();
            // Removing before adding keeps a single registration. It also puts the listener back
            // after a short page removed it.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);

            noMoreData = false;

        }

        // Every refresh path ends in ensureLoggedIn, which starts the fetch.
        ensureLoggedIn();

    }

    /**
     * Each scroll event near the end calls this, so the flags keep it to one page request at a
     * time.
     */
    private void tryLoadMore() {
        if (!loading && !noMoreData) {
            page += 1;
            fetchPosts();
        }
    }

    private void fetchPosts() {
        loading = true;

        NewsfeedApi.getPosts(page, 10, new ApiCallback<NewsfeedPostsResp>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the next load-more is allowed again either way.
                loading = false;
                refreshView.setRefreshing(false);
            }

            // For example, if page 3 fails, page goes back to 2 and the next load-more asks for 3
            // again. A failed page 1 stays at 1.
            @Override
            public void onError(int errorCode) {
                // The page that failed is asked for again by the next load-more
                if (page > 1) page -= 1;
                ToastUtil.show(ErrorMessages.getMessage(getView().getHostActivity(), errorCode));
            }

            @Override
            public void onSuccess(NewsfeedPostsResp resp) {
                // A page with fewer than 10 posts is taken as the last one. For example, 7 posts
                // sets noMoreData and stops scroll-triggered loading until a refresh.
                if (resp.posts.size() < 10) {
                    noMoreData = true;
                    recyclerView.removeOnScrollListener(scrollListener);
                }
                posts.addAll(resp.posts);
                likedPostIds = adapter.likedPostIds;
                sharedPostIds = adapter.sharedPostIds;

                // Adds this page's liked and shared post ids from the server to the adapter's
                // lists.
                adapter.restoreIds(resp.postsUserLiked, resp.postsUserShared);

                adapter.setPresenter(NewsfeedPresenter.this);
                // Passes the same accumulated posts list each time, so the adapter shows every
                // page loaded so far.
                adapter.setNewData(posts);

                refreshView.setRefreshing(false);
            }
        });
    }

    private final class NewsfeedClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter ad, View view, int position) {
            NewsfeedAdapter adapter = (NewsfeedAdapter) ad;
            // The extras are read by NewsfeedPostActivity under the keys POST_DATA, IS_USER_LIKE
            // and IS_USER_SHARE.
            NewsfeedPost post = adapter.getData().get(position);

            Intent postIntent = new Intent(getView().getHostActivity(), NewsfeedPostActivity.class);
            postIntent.putExtra("POST_DATA", post);

            // Like and share flags are looked up in the id lists of every loaded page.
            boolean isUserLike = likedPostIds.contains(post.postId);
            boolean isUserShare = sharedPostIds.contains(post.postId);

            postIntent.putExtra("IS_USER_LIKE", isUserLike);
            postIntent.putExtra("IS_USER_SHARE", isUserShare);

            getView().getHostActivity().startActivity(postIntent);
        }
    }
}
