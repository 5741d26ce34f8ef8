/*
 * Lists group members for the @ picker. The adapter attaches itself to the RecyclerView it is
 * given, with a LinearLayoutManager. setUsers stores the keyword before replacing the data, so the
 * rows bind with it. Each row shows the avatar and the nick with the keyword highlighted, and
 * hides the subtitle of the shared item layout.
 */
package app.tio.core.feature.group.at;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.AtGroupUserListResp;

import android.widget.TextView;

import app.core.utils.HighlightUtils;
import app.utils.StringUtils;

/**
 * Members to @: avatar and nick, the searched keyword highlighted.
 */
public class AtAdapter extends BaseQuickAdapter<AtGroupUserListResp.List, BaseViewHolder> {
    private String keyword;

    public AtAdapter(RecyclerView recyclerView) {
        super(R.layout.tio_transfer_group_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    public void setUsers(AtGroupUserListResp resp, String keyword) {
        // Set before setNewData, because the rebinding that follows reads it in convert.
        this.keyword = keyword;
        setNewData(resp);
    }

    @Override
    public void convert(BaseViewHolder holder, AtGroupUserListResp.List item) {
        TioImageView avatar = holder.getView(R.id.hiv_avatar);
        avatar.loadUrl(item.avatar);
        TextView nick = holder.getView(R.id.tv_name);
        // A null nick is shown as empty text; matches of the keyword are highlighted in a fixed
        // colour.
        nick.setText(HighlightUtils.highlight(Color.parseColor("#FF4C94E8"), StringUtils.toStringOrEmpty(item.nick), keyword));
        // The shared layout's subtitle row is not used here.
        holder.getView(R.id.tv_subtitle).setVisibility(View.GONE);
    }
}
