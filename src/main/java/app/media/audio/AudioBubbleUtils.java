package app.media.audio;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;

public class AudioBubbleUtils {
    /**
     * The bubble grows with the length: 70dp for a second up to 200dp at 60 seconds.
     */
    public static void setBubbleWidth(FrameLayout container, int seconds) {
        int s = Math.max(1, Math.min(60, seconds));
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp == null) return;
        lp.width = SizeUtils.dp2px(70 + 130f * (s - 1) / 59);
        container.setLayoutParams(lp);
    }
}
