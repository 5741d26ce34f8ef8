package com.cyvalia.vinchat.feature.share.friend;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

import app.client.main.feature.share.friend.model.ShareTarget;
import app.core.BaseActivity;
import app.databinding.FrameListBinding;
import app.share.recent.RecentShareFragment;

/**
 * Picks the chat a share goes to: the recent chats are listed, a tap hands the chat to
 * onTargetSelected. What is shared is up to the screen that extends this one.
 */
public abstract class ShareFriendActivity extends BaseActivity {
    public FrameListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_friend);
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.share_select_chat);
        RecentShareFragment fragment = new RecentShareFragment();
        fragment.setContainerId(R.id.frameLayout);
        addFragment(fragment);
    }

    public abstract void onTargetSelected(ShareTarget target);
}
