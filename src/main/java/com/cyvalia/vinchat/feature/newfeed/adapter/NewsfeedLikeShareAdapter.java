/*
 * Lists the users who liked or shared an item, one row per user with name, letter avatar and
 * formatted date. The constructor attaches the adapter to the given RecyclerView with a vertical
 * layout.
 */
package com.cyvalia.vinchat.feature.newfeed.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.Newsfeed.LikeShareUserResp;

import app.utils.DateUtils;

import java.util.List;

public class NewsfeedLikeShareAdapter extends BaseQuickAdapter<LikeShareUserResp, BaseViewHolder> {

    public NewsfeedLikeShareAdapter(RecyclerView recyclerView) {
        super(R.layout.newfeed_user_like_share);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder helper, LikeShareUserResp item) {

        TextView name = helper.getView(R.id.name);
        TextView date = helper.getView(R.id.date);
        TextView avatarUser = helper.getView(R.id.avatar_user);

        name.setText(item.nickname);
        // The first character of the nickname, upper-cased; "alex" shows "A".
        avatarUser.setText(String.valueOf(item.nickname.charAt(0)).toUpperCase());

        // Unlike the comment rows, createdAt goes to the formatter whole, with no cut at '+'.
        date.setText(DateUtils.formatIsoDateTime(mContext, item.createdAt));
    }

    @Override
    public void setNewData(List<LikeShareUserResp> data) {
        super.setNewData(data);
    }
}
