/*
 * Shows a voice message as its length in seconds and plays it on tap, with the content view
 * selected while playback runs. A listener created on each bind is registered with the shared
 * AudioPlayer under the message id, and the click passes that same listener and id to play.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgAudio;

import app.media.audio.AudioPlayer;
import app.newsfeed.api.util.Codec;
import message.model.MessageModel;

import java.util.Locale;

/**
 * A voice message: its length; a tap plays it.
 */
public class MsgAudioViewHolder extends MsgBaseViewHolder {
    public MsgAudioViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        InnerMsgAudio audio = (InnerMsgAudio) message.getPayload();
        // Without a payload the method returns before touching the content view.
        if (audio == null) return;
        contentView.setVisibility(View.VISIBLE);
        // Prints the whole seconds followed by two apostrophes; for example, 7 seconds shows as
        // 7''.
        contentView.setText(String.format(Locale.getDefault(), "%d''", audio.seconds));
        AudioPlayer.AudioPlayListener listener = new AudioPlayer.AudioPlayListener() {
            @Override
            public void onPlayStart() {
                contentView.setSelected(true);
            }

            @Override
            public void onPlayStop() {
                contentView.setSelected(false);
            }
        };
        AudioPlayer.getInstance().setPlayListener(listener, message.getMid());
        // The audio URL goes through Codec.encode before it reaches the player.
        contentView.setOnClickListener(v -> AudioPlayer.getInstance().play(listener, Codec.encode(audio.url), message.getMid()));
    }
}
