/*
 * Lists the user's groups, each with an avatar, a display name, a member count and an icon for the
 * user's role in the group. The constructor attaches this adapter to the RecyclerView and adds a
 * NumCountHeader above the rows. setHeaderCount later finds that header among the header layout's
 * children and writes the total number of groups into it.
 */
package com.cyvalia.vinchat.feature.home.group.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.header.NumCountHeader;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;

import app.utils.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;
import common.util.DisplayText;

import java.util.List;
import java.util.Locale;

public class GroupAdapter extends BaseQuickAdapter<MailListResp.Group, BaseViewHolder> {
    public GroupAdapter(RecyclerView recyclerView) {
        super(R.layout.tio_group_list_item);

        // recyclerview
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
        // Added once here; setHeaderCount finds it by type, not by a kept reference.
        addHeaderView(new NumCountHeader(recyclerView.getContext()));
    }

    @Override
    public void convert(BaseViewHolder holder, MailListResp.Group item) {
        TioImageView avatarIV = holder.getView(R.id.hiv_avatar);
        TextView nameTV = holder.getView(R.id.tv_name);
        TextView memberNumTV = holder.getView(R.id.tv_memberNum);

        avatarIV.loadUrl(item.avatar);
        // The name passes through DisplayText.toDisplayText and then toStringOrEmpty before it is
        // shown.
        nameTV.setText(StringUtils.toStringOrEmpty(DisplayText.toDisplayText(item.name)));

        // The localized word is appended to the format after "%d", so joinnum 12 with "people"
        // gives "12 people".
        String fmtPeopleNum = String.format(Locale.getDefault(), "%d " + mContext.getString(R.string.people), item.joinnum);
        memberNumTV.setText(fmtPeopleNum);

        GroupRoleEnum role = item.getGroupRole();
        // Stays null for any role other than OWNER or MGR, which clears an icon left on a recycled
        // row.
        Drawable rightDrawable = null;
        if (role == GroupRoleEnum.OWNER) {
            rightDrawable = ResourceUtils.getDrawable(R.drawable.tio_ic_group_owner);
        } else if (role == GroupRoleEnum.MGR) {
            rightDrawable = ResourceUtils.getDrawable(R.drawable.tio_ic_group_mgr);
        }
        if (rightDrawable != null) {
            // setCompoundDrawables draws a drawable only if its bounds are set, so they are set
            // here to its minimum size.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }
        memberNumTV.setCompoundDrawables(null, null, rightDrawable, null);
    }

    public void setHeaderCount(int count) {
        // Sets no text while mContext is null, because the label string comes from it.
        if (mContext == null) {
            return;
        }
        LinearLayout headerLayout = getHeaderLayout();
        // Updates every NumCountHeader child, although the constructor adds only one.
        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            View childAt = headerLayout.getChildAt(i);
            if (childAt instanceof NumCountHeader) {
                String fmtNum = String.format(Locale.getDefault(), "%d " + mContext.getString(R.string.group_chat), count);
                ((NumCountHeader) childAt).setCenterText(fmtNum);
            }
        }
    }

    @Override
    public void setNewData(List<MailListResp.Group> newData) {
        super.setNewData(newData);
    }

}
