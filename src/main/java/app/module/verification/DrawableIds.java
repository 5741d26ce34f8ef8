package app.module.verification;

import com.cyvalia.vinchat.R;

/**
 * Drawable ids of the verification module.
 */
public final class DrawableIds {
    public static final int countBadge = R.drawable.count_badge;
}
