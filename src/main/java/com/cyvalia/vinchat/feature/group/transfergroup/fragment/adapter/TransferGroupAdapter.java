/*
 * Fills a list of group members for the transfer screen, leaving out the signed-in user and
 * keeping only members whose nick matches the keyword. setResults replaces the shown data and
 * appendResults adds to it. Both remove the user and filter by deleting entries from resp.list in
 * place, so the caller's response object is changed. The keyword is also kept so that convert can
 * highlight it in each nick.
 */
package com.cyvalia.vinchat.feature.group.transfergroup.fragment.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.core.utils.HighlightUtils;
import app.utils.StringUtils;
import app.lib.account.session.UserSession;

import java.util.ListIterator;

/**
 * 转让群主 - 群成员列表 - 适配器
 */
public class TransferGroupAdapter extends BaseQuickAdapter<GroupUserListResp.GroupMember, BaseViewHolder> {
    /**
     * Last keyword given to setResults or appendResults; a null keyword turns the filter off.
     */
    public String keyword;

    public TransferGroupAdapter() {
        super(R.layout.tio_transfer_group_item);
    }

    public void setResults(GroupUserListResp resp, String keyword) {
        this.keyword = keyword;
        // Runs before filtering, so the current user is removed from the list whether or not their
        // nick matches.
        removeSelf(resp);
        filterByKeyword(keyword, resp);
        setNewData(resp.list);
    }

    public void appendResults(GroupUserListResp resp, String keyword) {
        this.keyword = keyword;
        removeSelf(resp);
        filterByKeyword(keyword, resp);
        addData(resp.list);
    }

    @Override
    public void convert(BaseViewHolder holder, GroupUserListResp.GroupMember item) {
        TioImageView avatarIV = holder.getView(R.id.hiv_avatar);
        TextView nickTV = holder.getView(R.id.tv_name);
        TextView subtitleTV = holder.getView(R.id.tv_subtitle);

        avatarIV.loadUrl(item.avatar);

        // One fixed color parsed on every bind and used to mark the keyword inside the nick.
        int highlightColor = Color.parseColor("#FF4C94E8");
        nickTV.setText(HighlightUtils.highlight(highlightColor, StringUtils.toStringOrEmpty(item.nick), keyword));

        subtitleTV.setVisibility(View.GONE);
    }

    public final void filterByKeyword(String keyword, GroupUserListResp resp) {
        for (ListIterator<GroupUserListResp.GroupMember> it = resp.list.listIterator(); it.hasNext(); ) {
            String nick = it.next().nick;
            // Members with a null nick are always kept, and a null keyword keeps everyone.
            if (nick == null || keyword == null) {
                continue;
            }
            // Case-insensitive substring test: with keyword "AN", "Anna" is kept and "Bob" is
            // removed.
            if (!nick.toLowerCase().contains(keyword.toLowerCase())) {
                it.remove();
            }
        }
    }

    public final void removeSelf(GroupUserListResp resp) {
        int myUid = 0;
        try {
            // If the uid cannot be parsed as an int, the exception is swallowed and myUid stays 0.
            myUid = Integer.parseInt(String.valueOf(UserSession.getUid()));
        } catch (Exception ignored) {
        }
        for (ListIterator<GroupUserListResp.GroupMember> it = resp.list.listIterator(); it.hasNext(); ) {
            int uid = it.next().uid;
            if (uid == myUid) {
                it.remove();
                // Stops after the first match, so only one entry with this uid is removed.
                break;
            }
        }
    }
}
