/*
 * Exposes the selectable text item layout id as a plain int constant.
 */
package app.res;

import com.cyvalia.vinchat.R;

public final class LayoutIds {
    public static final int selectableTextItem = R.layout.selectable_text_item;
}
