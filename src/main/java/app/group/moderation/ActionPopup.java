/*
 * Builds a QMUI list popup with up to two moderation items, mute/unmute and set/cancel admin, and
 * passes taps to a Listener. Each constructor flag is a tri-state Boolean: null leaves that item
 * out, and a value is the target's current state, which picks the item label. showAt stores the
 * anchor, shows the popup and grays the anchor after saving its background. The popup's dismiss
 * callback then tells the listener and puts that background back. Listener and anchor are read
 * only when events fire, so setListener may be called after construction.
 */
package app.group.moderation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvalia.vinchat.R;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户菜单
 */
public class ActionPopup {
    /**
     * Read inside the click and dismiss lambdas at event time; while null, taps and dismissals
     * reach no one.
     */
    @Nullable
    public Listener listener;
    @Nullable
    public View anchor;
    /**
     * Holds the anchor's own background saved by dimBackground; it is null until dimBackground
     * runs, and restoreBackground writes it back.
     */
    @Nullable
    public Drawable background;
    /**
     * Built once in the constructor, so the item list is fixed for this popup's lifetime.
     */
    public final QMUIPopup popup;

    public ActionPopup(@NonNull Context context, @Nullable final Boolean hasMute,
                       @Nullable final Boolean hasAdmin) {
        // Because either item may be missing, list positions can't be fixed; e.g. hasMute null and
        // hasAdmin false gives one item, set_admin, at index 0 mapped to GroupMgr.
        HashMap<Integer, Action> positionMap = new HashMap<>();
        List<String> items = new ArrayList<>();

        if (hasMute != null) {
            items.add(StringUtils.getString(hasMute ? R.string.un_mute : R.string.mute));
            // items.size() - 1 is the index of the item just added, so the map key always matches
            // its list position.
            positionMap.put(items.size() - 1, Action.Silent);
        }
        if (hasAdmin != null) {
            items.add(StringUtils.getString(hasAdmin ? R.string.cancel_admin : R.string.set_admin));
            positionMap.put(items.size() - 1, Action.GroupMgr);
        }
        popup = QMUIPopups.
                listPopup(context,
                        QMUIDisplayHelper.dp2px(context, 200),
                        QMUIDisplayHelper.dp2px(context, 200),
                        new ArrayAdapter<>(context, R.layout.tio_simple_list_item,
                                items),
                        (parent, v, index, id) -> {
                            // The item with no map entry is ignored, and the click does nothing.
                            Action action = positionMap.get(index);
                            if (action == null) {
                                return;
                            }
                            switch (action) {
                                case Silent:
                                    // Silent is only mapped when hasMute is non-null, but the
                                    // check also keeps a null Boolean from being unboxed into the
                                    // listener's boolean parameter.
                                    if (hasMute == null) {
                                        break;
                                    }
                                    if (listener != null) {
                                        // The listener gets the state before the tap: true means
                                        // the target is muted now, so the caller should unmute.
                                        listener.onMuteChanged(ActionPopup.this, hasMute);
                                    }
                                    break;
                                case GroupMgr:
                                    if (hasAdmin == null) {
                                        break;
                                    }
                                    if (listener != null) {
                                        listener.onAdminChanged(ActionPopup.this, hasAdmin);
                                    }
                                    break;
                            }
                        })
                .radius(QMUIDisplayHelper.dp2px(context, 4))
                .animStyle(3)
                .preferredDirection(1)
                .shadow(true)
                .arrow(false)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .onDismiss(() -> {
                    // 关闭菜单
                    if (listener != null) {
                        // The listener is told first, then the anchor's background is restored, so
                        // both happen whether the popup closed by a tap or from outside.
                        listener.onDismiss();
                    }
                    if (anchor != null) {
                        restoreBackground(anchor);
                    }
                });
    }

    /**
     * 恢复背景
     */
    public final void restoreBackground(View anchor) {
        // Puts back whatever dimBackground saved; it must run after dimBackground or it writes the
        // initial null.
        anchor.setBackground(background);
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 灰化背景
     */
    public final void dimBackground(View anchor) {
        // The old background has to be saved before it is replaced, or the dismiss callback would
        // have nothing to restore.
        background = anchor.getBackground();
        anchor.setBackground(new ColorDrawable(
                anchor.getResources().getColor(R.color.gray_e6e6e6)));
    }

    /**
     * 弹出菜单的事件监听
     */
    @NonNull
    public ActionPopup setListener(@Nullable Listener listener) {
        this.listener = listener;
        // Returns this so construction, setListener and showAt can be chained.
        return this;
    }

    /**
     * 在指定控件处弹出菜单
     */
    public void showAt(View anchor) {
        // Stored before showing so the dismiss callback can find the view to restore.
        this.anchor = anchor;
        // Both offsets are minus half the anchor height, e.g. a 96px anchor gives -48px.
        popup.offsetX(-anchor.getHeight() / 2)
                .offsetYIfBottom(-anchor.getHeight() / 2)
                .show(anchor);
        if (this.anchor != null) {
            // Dimming happens only after the popup is shown, on the anchor just stored.
            dimBackground(this.anchor);
        }
    }

    /**
     * 弹窗操作
     */
    public enum Action {
        /**
         * 禁言操作
         */
        Silent,
        /**
         * 管理员权限
         */
        GroupMgr
    }

    /**
     * 菜单事件监听
     */
    public interface Listener {
        /**
         * 点击解除禁言或禁言时
         */
        void onMuteChanged(ActionPopup popup, boolean hasMute);

        /**
         * 菜单隐藏
         */
        void onDismiss();

        /**
         * 点击取消管理员或设置管理员时
         */
        void onAdminChanged(ActionPopup popup, boolean hasAdmin);
    }

    /**
     * 监听适配器
     */
    public static abstract class SimpleListener implements Listener {
        /**
         * onDismiss is empty here, so subclasses only need the mute and admin callbacks; the class
         * stays abstract for those two.
         */
        @Override
        public void onDismiss() {

        }
    }
}
