/*
 * Long-press menu for a friend row, shown as a full-width bottom sheet. show(contact) binds the
 * delete and cancel rows to that contact before displaying them. Delete closes the menu and asks
 * DeleteFriendHelper to delete by numeric id; success calls the overridable onDelete, and an error
 * is shown as a toast.
 */
package app.home.popup;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvalia.vinchat.R;

import app.common.ui.util.ToastUtil;
import app.friend.adapter.model.ContactInfo;
import app.relation.delete.DeleteFriendCallback;
import app.relation.delete.DeleteFriendHelper;

/**
 * Menu of a friend row (long press): delete the friend, or cancel.
 */
public class ContactMenuDialog extends BasePopupWindow {
    public View deleteView, cancelView;
    /**
     * The helper gets a method reference, so it reads the anchor's context at the time it is
     * called.
     */
    private final DeleteFriendHelper deleteHelper = new DeleteFriendHelper(this::getContext);

    public ContactMenuDialog(@NonNull View anchor) {
        super(anchor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tio_contact_menu;
    }

    @Override
    public void initViews() {
        deleteView = findView(R.id.tv_delete);
        cancelView = findView(R.id.tv_cancel);
    }

    /**
     * The click listeners are rebound on every call, so a reused menu acts on the contact from the
     * latest show.
     */
    public void show(ContactInfo contact) {
        deleteView.setOnClickListener(v -> {
            dismiss();
            // The contact id must parse as an int; a non-numeric id throws NumberFormatException
            // when delete is tapped.
            deleteHelper.deleteFriend(Integer.parseInt(contact.getId()), new DeleteFriendCallback.Simple() {
                @Override
                public void onSuccess(String uid) {
                    onDelete(contact);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(msg);
                }
            });
        });
        cancelView.setOnClickListener(v -> dismiss());
        // The no-argument show widens the popup to full width and places it at the bottom of the
        // anchor's window.
        show();
    }

    /**
     * Called once the friend is deleted.
     */
    public void onDelete(ContactInfo contact) {
    }
}
