package app.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * Popup inflated from getLayoutId() against its anchor; initViews runs once, at construction.
 * It drops down from the anchor (showAsDropDown) or, with show(), rises as a full-width sheet at
 * the bottom of the anchor's window.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final View anchor;

    public BasePopupWindow(@NonNull View anchor) {
        super(anchor.getContext());
        this.anchor = anchor;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setContentView(LayoutInflater.from(anchor.getContext()).inflate(getLayoutId(), null, false));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public <T extends View> T findView(int id) {
        return getContentView().findViewById(id);
    }

    public Context getContext() {
        return anchor.getContext();
    }

    public View getAnchor() {
        return anchor;
    }

    /**
     * Dims (alpha below 1) or restores the window of the activity the anchor lives in.
     */
    public void setBackgroundAlpha(float alpha) {
        if (!(getContext() instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    public void show() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
