/*
 * Base for every row of the chat list: the constructor looks up the shared views once, bind stores
 * adapter and message, binds the bubble when the layout has ll_row, and then calls the subclass's
 * bindContent. bindRow hides all content blocks, aligns the row by sender, sets avatar and nick,
 * binds or hides the quoted message and installs the long-press menu, which showMenu builds with
 * the subclass's getCopyText. Subclasses thus show only the block they fill.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.chat.dialog.MsgActionDialog;
import app.chat.message.reply.ReplyMessageHolder;
import message.model.MessageModel;
import message.type.MessageType;

/**
 * A message row. Bubble rows (message_item_3) get avatar, nick, side, the quoted message and the
 * long-press action menu here; each holder fills its own content view. Centred rows only have
 * tv_tip.
 */
public abstract class MsgBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bind before bindRow runs, since the avatar listeners and the quote helper use it.
     */
    public MsgAdapter adapter;
    public MessageModel message;

    public final LinearLayout row;
    public final TioImageView avatarView;
    public final TextView nickView;
    public final View bubble;
    /**
     * Any of these is null when the inflated layout lacks the id, which is why bind checks row
     * before binding the bubble.
     */
    public final TextView contentView;
    public final TextView tipView;
    public final ReplyMessageHolder replyHolder;

    public MsgBaseViewHolder(View itemView) {
        super(itemView);
        row = itemView.findViewById(R.id.ll_row);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nickView = itemView.findViewById(R.id.tv_nick);
        bubble = itemView.findViewById(R.id.ll_bubble);
        contentView = itemView.findViewById(R.id.tv_content);
        tipView = itemView.findViewById(R.id.tv_tip);
        RelativeLayout quote = itemView.findViewById(R.id.rl_quote);
        // The quote helper exists only when the layout has rl_quote; it gets its Activity from
        // getActivity while the constructor runs.
        replyHolder = quote == null ? null : new ReplyMessageHolder(quote, getActivity(), null);
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public Activity getActivity() {
        Context context = itemView.getContext();
        // Steps through ContextWrapper layers until an Activity turns up; null when the chain ends
        // first.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Order matters: adapter and message are stored first, since bindRow's listeners and the menu
     * use them.
     */
    public void bind(MsgAdapter adapter, MessageModel message) {
        this.adapter = adapter;
        this.message = message;
        if (row != null) {
            bindRow(message);
        }
        bindContent(message);
    }

    public abstract void bindContent(MessageModel message);

    /**
     * Text the menu offers to copy; null = no copy.
     */
    public String getCopyText(MessageModel message) {
        return null;
    }

    private void bindRow(MessageModel message) {
        boolean self = message.isSelf();
        row.setGravity(self ? Gravity.END : Gravity.START);
        // Avatar and nick are hidden for own messages and whenever isShowAvatar is false; the
        // avatar is still loaded below.
        avatarView.setVisibility(self || !message.isShowAvatar() ? View.GONE : View.VISIBLE);
        nickView.setVisibility(self || !message.isShowAvatar() ? View.GONE : View.VISIBLE);
        avatarView.loadAvatar(message.getAvatar());
        avatarView.setOnClickListener(adapter.onAvatarClick(message));
        avatarView.setOnLongClickListener(v -> adapter.onAvatarLongClick(v, message));
        nickView.setText(message.getNick());
        // Rows are recycled, so every content block is hidden first: a row that showed a file must
        // not keep ll_file visible when it now holds text.
        contentView.setVisibility(View.GONE);
        itemView.findViewById(R.id.iv_image).setVisibility(View.GONE);
        itemView.findViewById(R.id.ll_file).setVisibility(View.GONE);
        itemView.findViewById(R.id.ll_card).setVisibility(View.GONE);
        // 引用
        replyHolder.adapter = adapter;
        // The quote helper is given the adapter, then binds the quote only with a reply mid and a
        // known original type; otherwise it is hidden so a recycled row drops an old quote.
        if (message.getReplyMid() != null && message.getOriginalType() != MessageType.unknown) {
            replyHolder.bindJsonMessage(message);
        } else {
            replyHolder.hide();
        }
        // Only a long press on the bubble opens the menu; returning true consumes the event.
        bubble.setOnLongClickListener(v -> {
            showMenu(message);
            return true;
        });
    }

    /**
     * 长按消息：操作菜单
     */
    public void showMenu(MessageModel message) {
        // Each bind step gets the same message; the menu is shown with the item view's context.
        new MsgActionDialog(getActivity())
                .setCopyText(getCopyText(message))
                .bindDeleteInfo(message)
                .bindEditInfo(message)
                .bindPinInfo(message)
                .bindForwardInfo(message)
                .bindWithdrawInfo(message)
                .bindReportInfo(message)
                .setSourceMsg(message)
                .show(itemView.getContext());
    }
}
