/*
 * RecyclerView adapter for a chat's messages that creates a view holder for each message type by
 * reflection. getItemViewType encodes a message's MessageType as its ordinal, and
 * onCreateViewHolder decodes it, looks up the registered holder class and inflates the layout for
 * that type. Types with no registered holder fall back to the unknown holder and its layout.
 * Lookups by mid scan the list comparing mids as strings, and deletion, row refresh and scrolling
 * all build on that lookup.
 */
package com.cyvalia.vinchat.feature.session.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgUnknownViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import app.kit.im.entity.Session;
import app.media.audio.AudioPlayer;
import app.newsfeed.common.adapter.BaseRecyclerAdapter;
import message.model.MessageModel;
import message.type.MessageType;
import message.viewholder.MsgViewHolderMapper;

import java.util.List;

/**
 * 会话消息列表：每条消息按类型取 MsgViewHolderMapper 登记的 holder 和布局。
 */
public abstract class MsgAdapter extends BaseRecyclerAdapter<MessageModel, MsgBaseViewHolder> {
    /**
     * Provides the chat link id returned by getChatLinkId.
     */
    public final Session session;

    public MsgAdapter(RecyclerView recyclerView, List<MessageModel> data, Session session) {
        super(recyclerView, data);
        this.session = session;
    }

    public abstract View.OnClickListener onAvatarClick(MessageModel message);

    public abstract boolean onAvatarLongClick(View view, MessageModel message);

    public String getChatLinkId() {
        return session.chatlinkid;
    }

    @Override
    public int getItemViewType(int position) {
        MessageType type = getItem(position).getType();
        // A message with no type is drawn as unknown. Because the ordinal is the view type,
        // onCreateViewHolder can decode it with MessageType.values().
        return (type == null ? MessageType.unknown : type).ordinal();
    }

    @NonNull
    @Override
    public MsgBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageType type = MessageType.values()[viewType];
        Class<? extends MsgBaseViewHolder> holderClass = MsgViewHolderMapper.getViewHolderMap().get(type);
        // Same fallback as MsgViewHolderMapper.getLayoutId: an unregistered type shows as unknown.
        if (holderClass == null) {
            holderClass = MsgUnknownViewHolder.class;
            type = MessageType.unknown;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(type.getLayoutId(), parent, false);
        try {
            // Each holder class needs a public constructor taking a View; without one, the
            // reflective call fails and an IllegalStateException wraps the cause.
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MsgBaseViewHolder holder, int position) {
        holder.bind(this, getItem(position));
    }

    public int getMsgPositionByMid(long mid) {
        String id = String.valueOf(mid);
        // Linear scan returning the first match; for example, mid 42 matches a message whose
        // getMid is "42". Returns -1 when nothing matches.
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getMid())) {
                return i;
            }
        }
        return -1;
    }

    public void deleteMsgByMid(long mid) {
        int position = getMsgPositionByMid(mid);
        if (position >= 0) {
            remove(position);
        }
    }

    /**
     * A join application was dealt with: its row no longer offers the action.
     */
    public void handleApplyMsg(long mid) {
        int position = getMsgPositionByMid(mid);
        if (position >= 0) {
            // Only the one row is redrawn after markRead, not the whole list.
            getItem(position).markRead();
            notifyItemChanged(position);
        }
    }

    public void readAllMsg() {
        for (MessageModel message : data) {
            message.markRead();
        }
        // Every message may have changed, so the whole list is refreshed at once.
        notifyDataSetChanged();
    }

    public int getBottomDataPosition() {
        // Clamped at 0, so an empty list yields 0 instead of -1.
        return Math.max(0, data.size() - 1);
    }

    /**
     * Scrolls to the message; false when it is not in the list.
     */
    public boolean moveToPosition(long mid) {
        int position = getMsgPositionByMid(mid);
        if (position < 0) {
            return false;
        }
        // scrollToPosition jumps without animation.
        recyclerView.scrollToPosition(position);
        return true;
    }

    public void release() {
        // Clears the fetch-more listener and stops any audio playing.
        setOnFetchMoreListener(null);
        AudioPlayer.getInstance().stop();
    }
}
