/*
 * A subclass that adds nothing to ChatListAdapter and only passes the RecyclerView to its
 * constructor.
 */
package com.cyvalia.vinchat.feature.home.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.core.home.chat.adapter.ChatListAdapter;

public class ChatAdapter extends ChatListAdapter {

    public ChatAdapter(RecyclerView rv) {
        super(rv);
    }
}
