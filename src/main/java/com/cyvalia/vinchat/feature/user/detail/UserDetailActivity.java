package com.cyvalia.vinchat.feature.user.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.common.core.base.BaseFragment;
import app.core.BaseActivity;
import app.friend.agencyinfo.AgencyInfoFragment;
import app.friend.model.NonFriendApply;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import app.user.info.view.UserInfoFragment;
import app.utils.AgencyCache;

/**
 * 用户详情: the page of one user. A pending request from them, or an agency, opens the agency
 * page (agree, or message / delete / add by friendship); a friend opens the friend page; anyone
 * else the page with the add button.
 */
public class UserDetailActivity extends BaseActivity {
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_APPLY = "apply";

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    public static void start(Activity activity, String uid, NonFriendApply apply) {
        Intent intent = new Intent(activity, UserDetailActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_APPLY, apply);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_user_detail_activity);
        refresh();
    }

    /**
     * Builds the page again, after the user was added or their request accepted.
     */
    public void refresh() {
        String uid = getIntent().getStringExtra(EXTRA_UID);
        NonFriendApply apply = (NonFriendApply) getIntent().getSerializableExtra(EXTRA_APPLY);
        // A request is answered once: the next build shows the page by friendship.
        getIntent().removeExtra(EXTRA_APPLY);
        if (apply != null) {
            showPage(AgencyInfoFragment.newInstance(uid, false, apply));
            return;
        }
        MailListReq req = new MailListReq("1", null);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                boolean friend = false;
                if (resp.friend != null) {
                    for (MailListResp.Friend f : resp.friend) {
                        if (String.valueOf(f.uid).equals(uid)) friend = true;
                    }
                }
                if (AgencyCache.find(Integer.parseInt(uid)) != null) {
                    showPage(AgencyInfoFragment.newInstance(uid, friend, null));
                } else if (friend) {
                    showPage(UserInfoFragment.newInstance(uid));
                } else {
                    showPage(AgencyInfoFragment.newInstance(uid, false, null));
                }
            }
        });
    }

    private void showPage(BaseFragment page) {
        if (isFinishing() || isDestroyed()) return;
        page.setContainerId(R.id.container);
        replaceFragment(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.cancel(this);
    }
}
