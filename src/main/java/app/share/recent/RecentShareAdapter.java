/*
 * Lists recent chats for sharing beneath a fixed header, with one row per chat showing its avatar
 * and display name.
 */
package app.share.recent;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.share.friend.feature.recent.RecentListHeader;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.utils.StringUtils;
import common.util.DisplayText;

public class RecentShareAdapter
        extends BaseQuickAdapter<ChatListResp.List, BaseViewHolder> {
    /**
     * The constructor sets a vertical LinearLayoutManager, binds itself to the given list and adds
     * the header, so callers only need to supply data.
     */
    public RecentShareAdapter(RecyclerView recyclerView) {
        super(R.layout.item_share_session_recent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        bindToRecyclerView(recyclerView);
        // 添加头部
        addHeaderView(new RecentListHeader(recyclerView.getContext()));
    }

    @Override
    public void convert(BaseViewHolder helper, ChatListResp.List item) {
        TioImageView ivHead = helper.getView(R.id.tiv_avatar);
        // 头像
        ivHead.loadUrl(item.avatar);
        // 昵称
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(StringUtils.toStringOrEmpty(DisplayText.toDisplayText(item.name)));
    }
}
