/*
 * Shows PortalItem rows, each with a name and an avatar, using the contacts item layout. The
 * constructor gives the RecyclerView a vertical LinearLayoutManager and sets this adapter on it.
 * Building the adapter is therefore enough to show it, and rows then appear after setNewData.
 */
package com.cyvalia.vinchat.feature.home.friend.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.friend.adapter.model.PortalItem;
import app.utils.StringUtils;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<PortalItem, BaseViewHolder> {
    public SystemAdapter(RecyclerView recyclerView) {
        super(R.layout.tio_contacts_item);

        // recyclerview
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);

    }

    @Override
    public void convert(BaseViewHolder holder, PortalItem item) {
        TextView friendNameTV = holder.getView(R.id.contacts_name);
        // The name goes through StringUtils.toStringOrEmpty before it is set on the view.
        friendNameTV.setText(StringUtils.toStringOrEmpty(item.getName()));

        TioImageView avatarIV = holder.getView(R.id.contact_avatar);
        avatarIV.loadUrl(item.getAvatar());

    }

    @Override
    public void setNewData(List<PortalItem> data) {
        // Only delegates to the base class; it changes nothing.
        super.setNewData(data);
    }
}
