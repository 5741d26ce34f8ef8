/*
 * Shows notification responses as rows in a RecyclerView list, one row layout per item. The
 * constructor attaches a vertical LinearLayoutManager and the adapter itself to the given
 * RecyclerView, so creating the adapter is enough to display it. convert fills each row with the
 * message text, the formatted creation time, a type icon, and a background colour that marks
 * unread items. getNotifyDrawable maps the numeric notification type to one of four icon
 * drawables.
 */
package com.cyvalia.vinchat.feature.home.notifications.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResp;

import app.utils.DateUtils;
import app.utils.StringUtils;

import java.util.List;

public class NotificationsAdapter extends BaseQuickAdapter<NotifyResp, BaseViewHolder> {
    public NotificationsAdapter(RecyclerView recyclerView) {
        super(R.layout.tio_notifications_list_item);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder helper, NotifyResp item) {
        ImageView iv_notify_avatar = helper.getView(R.id.iv_notify_avatar);
        TextView tv_notify_content = helper.getView(R.id.tv_notify_content);
        TextView tv_notify_time = helper.getView(R.id.tv_notify_time);
        ImageView iv_notify_type = helper.getView(R.id.iv_notify_type);
        ConstraintLayout cl_notify_item = helper.getView(R.id.cl_notify_item);
        tv_notify_content.setText(StringUtils.toStringOrEmpty(item.messages));
        // Type 0 hides the icon with INVISIBLE rather than GONE, so the icon keeps its space and
        // the row layout does not shift; a drawable is still set on the next line.
        iv_notify_type.setVisibility(item.type != 0 ? View.VISIBLE : View.INVISIBLE);
        iv_notify_type.setImageDrawable(getNotifyDrawable(item.type));
        tv_notify_time.setText(DateUtils.normalizeDateTime(item.createdTime));

        // Read items get a white background and unread ones light gray. Both branches set a
        // colour, so a recycled row never keeps the previous item's background.
        if (item.isread) {
            cl_notify_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            cl_notify_item.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e9e9e9));
        }
    }

    public final Drawable getNotifyDrawable(int type) {

        // Case 0 has an empty block and falls through into default. Type 0 and any unlisted type,
        // for example 5, get notify_1, the same icon as types 3 and 4. Types 100 and 200 share
        // notify_4.
        switch (type) {
            case 0: {
            }
            default: {
                return mContext.getResources().getDrawable(R.drawable.notify_1);
            }
            case 1: {
                return mContext.getResources().getDrawable(R.drawable.notify_2);
            }
            case 3:
            case 4: {
                return mContext.getResources().getDrawable(R.drawable.notify_1);
            }
            case 2: {
                return mContext.getResources().getDrawable(R.drawable.notify_3);
            }
            case 100:
            case 200: {
                return mContext.getResources().getDrawable(R.drawable.notify_4);
            }
        }

    }

    @Override
    public void setNewData(List<NotifyResp> items) {
        // Delegates unchanged to the library, which replaces the whole item list.
        super.setNewData(items);
    }

}
