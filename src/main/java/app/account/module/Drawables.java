/*
 * Holds the drawable ids of the account module as int constants taken from R.drawable, one for
 * each step state.
 */
package app.account.module;

import com.cyvalia.vinchat.R;

/**
 * Drawable ids of the account module.
 */
public final class Drawables {
    public static final int ic_step_current = R.drawable.ic_step_current;
    public static final int ic_step_pending = R.drawable.ic_step_pending;
    public static final int ic_step_done = R.drawable.ic_step_done;
}
