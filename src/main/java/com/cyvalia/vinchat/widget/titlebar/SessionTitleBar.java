/*
 * Provides a chat session title bar, with a back button, a more button, a phone button, a title
 * and a subtitle. The constructor reads the title and background colour from XML attributes,
 * inflates the layout through data binding, resets the child views and then applies the attribute
 * values. The back button closes the host Activity. The getters hand the more and phone buttons to
 * callers, who attach their own behaviour.
 */
package com.cyvalia.vinchat.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.base.databinding.SessionTitleBarBinding;
import app.utils.StringUtils;
import common.util.DisplayText;
import com.cyvalia.vinchat.R;

import androidx.databinding.DataBindingUtil;

public class SessionTitleBar extends RelativeLayout {

    public final SessionTitleBarBinding binding;
    public final String attrTitle;
    public final int backgroundColor;

    public SessionTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public SessionTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SessionTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background colour is white by default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SessionTitleBar);
        // The title is null when the attribute is absent, in which case initViews leaves the title
        // empty.
        attrTitle = array.getString(R.styleable.SessionTitleBar_stb_title);
        backgroundColor = array.getColor(R.styleable.SessionTitleBar_stb_background, Color.WHITE);
        // Both values are copied into final fields before the TypedArray is recycled, since it
        // cannot be read afterwards.
        array.recycle();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.titlebar_session,
                this, true);
        // clearViews runs before initViews, so the XML title is set after the reset rather than
        // wiped by it.
        clearViews();
        initViews();
    }

    public final void initViews() {

        setBackgroundColor(backgroundColor);
        // 标题
        if (null != this.attrTitle) {
            this.setTitle(this.attrTitle);
        }
        // 左侧返回按钮
        binding.backButton.setOnClickListener(this::finishActivity);

    }

    /**
     * Only a direct Activity context is finished; any other context, including a wrapper around an
     * Activity, makes the tap do nothing.
     */
    private void finishActivity(View v) {
        Context context = getContext();
        if (!(context instanceof Activity))
            return;

        ((Activity) context).finish();
    }

    /**
     * Restores the default state: both buttons are visible and both texts are empty.
     */
    public final void clearViews() {
        binding.backButton.setVisibility(VISIBLE);
        binding.moreButton.setVisibility(VISIBLE);
        binding.titleView.setText("");
        binding.subtitleView.setText("");
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(int title) {
        setTitle(getResources().getString(title));
    }

    /**
     * The title must not be null, since toString() is called on it before any conversion.
     */
    public void setTitle(CharSequence title) {
        if (binding == null)
            return;

        binding.titleView.setText(StringUtils.toStringOrEmpty(DisplayText.toDisplayText(title.toString())));
    }

    public void setSubtitle(int subtitle) {
        setSubtitle(getResources().getString(subtitle));
    }

    public void setSubtitle(CharSequence subtitle) {
        if (binding == null)
            return;

        binding.subtitleView.setText(StringUtils.toStringOrEmpty(subtitle));
    }

    /**
     * Returns the more button for callers to attach listeners to, or null if there is no binding.
     */
    public ImageView getMoreBtn() {
        if (binding != null) {
            return binding.moreButton;
        }
        return null;
    }

    public ImageView getPhoneBtn() {
        if (binding != null) {
            return binding.phoneButton;
        }
        return null;
    }
}
