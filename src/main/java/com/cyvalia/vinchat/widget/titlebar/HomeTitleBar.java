/*
 * Provides the home screen title bar, with a search button, a menu button and a title that can
 * carry a bracketed suffix. The constructor inflates the layout through data binding and registers
 * the bar as the click listener for both buttons. onClick routes menu taps to a popup that is
 * built once and reused, and search taps to SearchActivity. setTitle stores the plain title, which
 * setAppendTitle later re-renders with the suffix.
 */
package com.cyvalia.vinchat.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.base.databinding.HomeTitleBarBinding;
import app.home.popup.FabMenuPopup;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.search.curr.SearchActivity;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SpanUtils;

public class HomeTitleBar extends RelativeLayout implements View.OnClickListener {
    public final HomeTitleBarBinding binding;
    public String title;

    public HomeTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout as children of this bar; the listeners can
        // only be set afterwards, because the buttons come from the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tio_home_title_bar,
                this, true);
        binding.searchButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
    }

    /**
     * The popup is created on the first menu tap, anchored to that button, and the same instance
     * is shown on later taps.
     */
    public FabMenuPopup menuPopup;

    public final void showPopup(View v) {
        if (menuPopup == null) {
            menuPopup = new FabMenuPopup(v);
        }
        menuPopup.showPopup();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the bound buttons; any other view is
        // ignored.
        if (v == binding.menuButton) {
            showPopup(v);
        } else if (v == binding.searchButton) {
            SearchActivity.start(v.getContext());
        }
    }

    public void setAppendTitle(String appendTitle) {
        if (binding == null)
            return;

        // setTitle must run first; otherwise the suffix is silently dropped.
        if (title == null)
            return;

        if (appendTitle == null) {

            SpanUtils.with(binding.titleText)
                    .append(title)
                    .setFontSize((int) getResources().getDimension(R.dimen.sp_16))
                    .create();
        } else {
            // The whole title is rebuilt each time: title "Chats" with suffix "3" renders as
            // "Chats(3)", with the bracketed part at different sizes and vertically centred.
            SpanUtils.with(binding.titleText)
                    .append(title)
                    .setFontSize((int) getResources().getDimension(R.dimen.sp_16))
                    .append("(")
                    .setFontSize((int) getResources().getDimension(R.dimen.sp_15))
                    .setVerticalAlign(SpanUtils.ALIGN_CENTER)
                    .append(appendTitle)
                    .setFontSize((int) getResources().getDimension(R.dimen.sp_17))
                    .setVerticalAlign(SpanUtils.ALIGN_CENTER)
                    .append(")")
                    .setFontSize((int) getResources().getDimension(R.dimen.sp_15))
                    .setVerticalAlign(SpanUtils.ALIGN_CENTER)
                    .create();
        }
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }


    /**
     * The title is kept for setAppendTitle, and rendering it alone replaces any suffix shown
     * before.
     */
    public void setTitle(String title) {
        if (binding == null)
            return;

        this.title = title;
        SpanUtils.with(binding.titleText)
                .append(title)
                .setFontSize((int) getResources().getDimension(R.dimen.sp_16))
                .create();
    }
}
