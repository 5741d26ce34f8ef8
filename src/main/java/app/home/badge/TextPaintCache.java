/*
 * Shared drawing state for badges. A lazily built red anti-aliased Paint fills the shape, and a
 * white, centered TextPaint at 12sp draws the text. The baseline offset is worked out once, when
 * the TextPaint is built. A visibility flag is reported to an optional listener on each change,
 * and it only matters while enabled is set.
 */
package app.home.badge;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.blankj.utilcode.util.SizeUtils;

public class TextPaintCache {
    /**
     * Converted to pixels once, when the class loads, using the display metrics current at that
     * time.
     */
    public final static int TEXT_SIZE = SizeUtils.sp2px(12);
    public final static int MARGIN = SizeUtils.dp2px(10);
    public TextPaint textPaint;
    public Paint paint;
    public float textBaseline;
    public VisibilityListener listener;
    public boolean enabled;
    public boolean visible;
    public Object tag;

    public interface VisibilityListener {
        void onShow();

        void onHide();
    }

    public static TextPaintCache instance;

    /**
     * Synchronized so that two threads cannot each create an instance; the getters below are not
     * synchronized.
     */
    public synchronized static TextPaintCache getInstance() {
        if (instance == null) {
            instance = new TextPaintCache();
        }
        return instance;
    }

    public Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.RED);
            paint.setAntiAlias(true); // 抗锯齿
        }
        return paint;
    }

    public Object getTag() {
        return tag;
    }

    public TextPaint getTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true); // 抗锯齿
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TEXT_SIZE);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // This works out to (-ascent - descent) / 2, the shift from the vertical center to the
            // baseline. With ascent -30 and descent 8: 30 - 38/2 = 11, so drawing at centerY + 11
            // centers the glyphs.
            textBaseline = -fontMetrics.ascent - (-fontMetrics.ascent + fontMetrics.descent) / 2;
        }
        return textPaint;
    }

    public float getTextBaseline() {
        // Called for its side effect: textBaseline is only set when the TextPaint is built, and
        // reads 0 before that.
        getTextPaint();
        return textBaseline;
    }

    public void initPaints() {
        getPaint();
        getTextPaint();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        // While disabled, the badge counts as visible whatever the visible field holds.
        if (!enabled) {
            return true;
        }
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // The field is updated before the null check, so the state changes even with no listener
        // attached.
        if (listener == null) {
            return;
        }
        if (!visible) {
            listener.onHide();
        } else {
            listener.onShow();
        }
    }
}
