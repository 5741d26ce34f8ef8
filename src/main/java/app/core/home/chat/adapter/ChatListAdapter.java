/*
 * Uses BaseQuickAdapter with the tio_chat_list_item row layout. The constructor also gives the
 * RecyclerView a vertical LinearLayoutManager and sets itself as its adapter, so callers only
 * construct it. convert fills each row's avatar and name.
 */
package app.core.home.chat.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.utils.StringUtils;
import common.util.DisplayText;

/**
 * Rows of the conversation list (avatar, name); binds itself to the RecyclerView it is given.
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatListResp.List, BaseViewHolder> {

    public ChatListAdapter(RecyclerView recyclerView) {
        super(R.layout.tio_chat_list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatListResp.List item) {
        TioImageView avatarView = holder.getView(R.id.hiv_avatar);
        TextView nameView = holder.getView(R.id.tv_name);
        avatarView.loadAvatar(item.avatar);
        // The name passes through DisplayText.toDisplayText and then StringUtils.toStringOrEmpty
        // before it reaches the TextView.
        nameView.setText(StringUtils.toStringOrEmpty(DisplayText.toDisplayText(item.name)));
    }
}
