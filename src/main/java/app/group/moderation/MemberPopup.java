/*
 * Builds a list popup of up to three member actions (mute toggle, admin toggle, remove) from the
 * flags it is given. A position map ties each row back to its action, since leaving out an item
 * shifts the later rows up. Taps go to the Listener set with setListener, and every dismissal
 * calls onCancel. showAt greys the anchor and stores its old background, which the dismiss handler
 * puts back.
 */
package app.group.moderation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.cyvalia.vinchat.R;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群成员菜单: ActionPopup's mute and admin items plus removing the member; onCancel on every close.
 */
public class MemberPopup {
    /**
     * When null, taps do nothing and dismissal makes no callback.
     */
    @Nullable
    public Listener listener;
    @Nullable
    public View anchor;
    /**
     * The anchor's background from before showAt greyed it; the dismiss handler restores it.
     */
    @Nullable
    public Drawable background;
    public final QMUIPopup popup;

    /**
     * A null hasMute or hasAdmin leaves that item out of the menu. Otherwise the boolean is the
     * member's current state and picks the label, so true shows un_mute or cancel_admin.
     */
    public MemberPopup(@NonNull Context context, @Nullable final Boolean hasMute,
                       @Nullable final Boolean hasAdmin, final boolean hasKick) {
        HashMap<Integer, Action> positionMap = new HashMap<>();
        List<String> items = new ArrayList<>();
        if (hasMute != null) {
            items.add(StringUtils.getString(hasMute ? R.string.un_mute : R.string.mute));
            // Each index is taken after its item is added. Example: hasMute null, hasAdmin false
            // and hasKick true give the items set_admin and remove_member, and the map {0:
            // GroupMgr, 1: Kick}.
            positionMap.put(items.size() - 1, Action.Silent);
        }
        if (hasAdmin != null) {
            items.add(StringUtils.getString(hasAdmin ? R.string.cancel_admin : R.string.set_admin));
            positionMap.put(items.size() - 1, Action.GroupMgr);
        }
        if (hasKick) {
            items.add(StringUtils.getString(R.string.remove_member));
            positionMap.put(items.size() - 1, Action.Kick);
        }
        popup = QMUIPopups.listPopup(context,
                        QMUIDisplayHelper.dp2px(context, 200),
                        QMUIDisplayHelper.dp2px(context, 200),
                        new ArrayAdapter<>(context, R.layout.tio_simple_list_item, items),
                        (parent, v, index, id) -> {
                            Action action = positionMap.get(index);
                            // A tap on an unmapped row, or one with no listener set, returns
                            // without a callback; the popup is not dismissed here either.
                            if (action == null || listener == null) {
                                return;
                            }
                            switch (action) {
                                case Silent:
                                    // Unboxing hasMute cannot fail here, because a Silent row
                                    // exists only when hasMute was non-null. The same holds for
                                    // hasAdmin in the GroupMgr case.
                                    listener.onMuteChanged(MemberPopup.this, hasMute);
                                    break;
                                case GroupMgr:
                                    listener.onAdminChanged(MemberPopup.this, hasAdmin);
                                    break;
                                case Kick:
                                    listener.onKick(MemberPopup.this);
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
                    if (listener != null) {
                        listener.onCancel(MemberPopup.this);
                    }
                    // anchor is null if the popup closes without showAt having run, and then no
                    // background is restored.
                    if (anchor != null) {
                        anchor.setBackground(background);
                    }
                });
    }

    public void dismiss() {
        popup.dismiss();
    }

    @NonNull
    public MemberPopup setListener(@Nullable Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the menu over the anchor, which is greyed until the menu closes.
     */
    public void showAt(View anchor) {
        this.anchor = anchor;
        // Shifts the popup left by half the anchor's height, and up by the same amount when it
        // opens below the anchor. Example: a 100 px tall anchor gives offsets of -50.
        popup.offsetX(-anchor.getHeight() / 2)
                .offsetYIfBottom(-anchor.getHeight() / 2)
                .show(anchor);
        // The old background is read before the grey one is set, so the dismiss handler puts back
        // the original.
        background = anchor.getBackground();
        anchor.setBackground(new ColorDrawable(anchor.getResources().getColor(R.color.gray_e6e6e6)));
    }

    public enum Action {
        Silent,
        GroupMgr,
        Kick
    }

    public interface Listener {
        /**
         * hasMute is the member's current state: true means the item reads un_mute.
         */
        void onMuteChanged(MemberPopup popup, boolean hasMute);

        void onAdminChanged(MemberPopup popup, boolean hasAdmin);

        void onKick(MemberPopup popup);

        /**
         * The menu closed.
         */
        void onCancel(MemberPopup popup);
    }

    /**
     * Leaves onCancel empty so a subclass need only handle mute, admin and kick.
     */
    public static abstract class SimpleListener implements Listener {
        @Override
        public void onCancel(MemberPopup popup) {
        }
    }
}
