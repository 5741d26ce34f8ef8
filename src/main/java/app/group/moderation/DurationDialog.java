/*
 * Shows a QMUI menu dialog of mute durations and reports the chosen one, in seconds, to a
 * DurationListener. The item texts and durationForIndex share one index order, so changing one
 * means changing the other. The listener is read at click time and receives this DurationDialog so
 * it can dismiss it.
 */
package app.group.moderation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvalia.vinchat.R;

import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

public class DurationDialog {
    /**
     * Checked on each click; if still null when an item is tapped, the choice is dropped.
     */
    @Nullable
    public DurationListener listener;
    public final QMUIDialog dialog;

    public DurationDialog(@NonNull Context context) {
        // Positions 0 to 3 must line up with the cases in durationForIndex.
        final String[] list = {"10 " + StringUtils.getString(R.string.minute), "1 " + StringUtils.getString(R.string.hour),
                "24 " + StringUtils.getString(R.string.hour), StringUtils.getString(R.string.forever_ban)};
        QMUIDialogBuilder builder =
                new QMUIDialog.MenuDialogBuilder(context)
                        .setSkinManager(QMUISkinManager.defaultInstance(context))
                        .addItems(list, (di, index) -> {
                            if (listener != null) {
                                // Inside the lambda this is the DurationDialog, so the listener
                                // can close the same dialog.
                                listener.onDurationSelected(durationForIndex(index), this);
                            }
                        })
                        .setTitle(StringUtils.getString(R.string.mute_time));
        // The dialog is created once here; show and dismiss only toggle this instance.
        this.dialog = builder
                .create(R.style.QMUI_Dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 选择事件监听
     */
    @NonNull
    public DurationDialog setListener(@Nullable DurationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 显示选择时间窗口
     */
    public void show() {
        dialog.show();
    }

    /**
     * 把选项下标换算为禁言时长（秒）。如果下标未知，返回-1
     */
    public final long durationForIndex(int index) {
        switch (index) {
            // 10 * 60 gives 600 seconds.
            case 0:
                // 10分钟
                return 10 * 60;
            case 1:
                // 一小时
                return 60 * 60;
            // 24 * 60 * 60 gives 86400 seconds.
            case 2:
                // 一天
                return 24 * 60 * 60;
            // Equal to FOREVER, so callers can detect the forever item by comparing with that
            // constant.
            case 3:
                // 永久
                return Long.MAX_VALUE;
            // Any index outside 0 to 3 maps to -1, which callers compare against UNKNOWN_DURATION.
            default:
                // 未知的时间
                return UNKNOWN_DURATION;
        }
    }

    /**
     * 永久禁言
     */
    public static final long FOREVER = Long.MAX_VALUE;
    /**
     * 未知时长
     */
    static final long UNKNOWN_DURATION = -1;

    /**
     * 时间选择的监听
     */
    public interface DurationListener {
        /**
         * 点击任意一项禁言时间时。
         */
        void onDurationSelected(long duration, DurationDialog dialog);
    }
}
