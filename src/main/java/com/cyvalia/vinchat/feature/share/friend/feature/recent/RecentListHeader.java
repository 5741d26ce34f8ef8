/*
 * Header for the recent chat list: it inflates header_share_session_recent into itself and sets
 * its tip to the recent_chats string.
 */
package com.cyvalia.vinchat.feature.share.friend.feature.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;

import app.databinding.TopTipBinding;

/**
 * "Recent chats" above the list of recent chats.
 */
public class RecentListHeader extends FrameLayout {
    public final TopTipBinding binding;

    public RecentListHeader(Context context) {
        super(context);
        // Attaching to this FrameLayout makes the inflated layout its child, so the findViewById
        // below finds tv_topTip.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_share_session_recent, this, true);
        TextView tip = findViewById(R.id.tv_topTip);
        tip.setText(R.string.recent_chats);
    }
}
