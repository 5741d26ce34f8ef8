package app.module.verification;

import com.cyvalia.vinchat.R;

/**
 * View ids of the verification module.
 */
public final class ViewIds {
    public static final int imageContainer = R.id.image_container;
    public static final int wordImage = R.id.word_image;
    public static final int tipView = R.id.tip_view;
}
