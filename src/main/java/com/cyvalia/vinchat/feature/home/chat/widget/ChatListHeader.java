/*
 * A RelativeLayout that fills itself from the chat header layout. The one-argument and
 * two-argument constructors chain to the three-argument one with null attrs and style 0.
 */
package com.cyvalia.vinchat.feature.home.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cyvalia.vinchat.R;

public class ChatListHeader extends RelativeLayout {
    public ChatListHeader(Context context) {
        this(context, null);
    }

    public ChatListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views directly as children of this header.
        LayoutInflater.from(context).inflate(R.layout.tio_home_chat_header, this, true);
    }
}
