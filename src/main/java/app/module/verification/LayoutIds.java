package app.module.verification;

import com.cyvalia.vinchat.R;

/**
 * Layout ids of the verification module.
 */
public final class LayoutIds {
    public static final int wordImageView = R.layout.verification_word_image_view;
}
