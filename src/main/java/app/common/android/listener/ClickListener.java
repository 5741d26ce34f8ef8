/*
 * Subclasses implement onViewClick, while onClick is final, so each tap first passes
 * ClickUtils.checkClickEvent, which drops quick repeats.
 */
package app.common.android.listener;

import android.view.View;

import app.common.base.utils.ClickUtils;

/**
 * Click listener that ignores repeated taps (ClickUtils).
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (ClickUtils.checkClickEvent(v)) onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
