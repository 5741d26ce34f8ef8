package com.nortanex.androidutils.widget.imageview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvalia.vinchat.R;

import java.io.File;

import app.newsfeed.api.util.Codec;

/**
 * ImageView that loads its picture from a URL through Glide. An empty URL clears it; a server path
 * becomes a full URL (Codec), a local file is loaded from disk.
 */
public class TioImageView extends AppCompatImageView {

    public TioImageView(Context context) {
        super(context);
    }

    public TioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url) {
        RequestBuilder<Drawable> request = request(url);
        if (request != null) request.into(this);
    }

    /**
     * Shows the default avatar until the picture arrives, and when there is none.
     */
    public void loadAvatar(String url) {
        RequestBuilder<Drawable> request = request(url);
        if (request != null) {
            request.placeholder(R.drawable.ui_default_avatar).error(R.drawable.ui_default_avatar).into(this);
        } else {
            setImageResource(R.drawable.ui_default_avatar);
        }
    }

    /**
     * Loads the picture scaled to width x height pixels.
     */
    public void loadSizedImage(String url, int width, int height) {
        RequestBuilder<Drawable> request = request(url);
        if (request == null) return;
        if (width > 0 && height > 0) request = request.override(width, height);
        request.into(this);
    }

    /**
     * Shows res; when it is an animation, play starts it and otherwise it stops on its first frame.
     */
    public void showAudioAnimation(int res, boolean play) {
        setImageResource(res);
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            if (play) {
                animation.start();
            } else {
                animation.stop();
                animation.selectDrawable(0);
            }
        }
    }

    private RequestBuilder<Drawable> request(String url) {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return null;
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(this);
            setImageDrawable(null);
            return null;
        }
        if (url.contains("://")) return Glide.with(context).load(url);
        File file = new File(url);
        if (file.exists()) return Glide.with(context).load(file);
        return Glide.with(context).load(Codec.encode(url));
    }
}
