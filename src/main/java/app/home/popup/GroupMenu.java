/*
 * Long-press menu for a group row. show(group) labels the single action by the user's role,
 * dissolve for the owner and exit for anyone else, then shows the menu as a bottom sheet. Tapping
 * the action closes the menu and sends DelGroupReq or LeaveGroupReq with the current uid and the
 * group id. On success a matching toast is shown.
 */
package app.home.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.DelGroupReq;
import com.nortanex.httpclient.model.request.LeaveGroupReq;
import com.nortanex.httpclient.model.response.MailListResp;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;

import app.common.ui.util.ToastUtil;
import app.lib.account.session.UserSession;
import app.newsfeed.api.callback.HttpCallback;

/**
 * Menu of a group row (long press): the owner dissolves the group, anyone else leaves it.
 */
public class GroupMenu extends BasePopupWindow {
    public TextView operView, cancelView;

    public GroupMenu(@NonNull View anchor) {
        super(anchor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tio_group_menu;
    }

    @Override
    public void initViews() {
        operView = findView(R.id.tv_exitGroup);
        cancelView = findView(R.id.tv_cancel);
    }

    /**
     * Shows the menu for the group; true = the long press is used.
     */
    public boolean show(MailListResp.Group group) {
        // Only the OWNER role dissolves the group; every other role leaves it.
        boolean owner = group.getGroupRole() == GroupRoleEnum.OWNER;
        operView.setText(owner ? R.string.dissolve_group : R.string.exit_group);
        operView.setOnClickListener(v -> {
            dismiss();
            // The uid is read when the action is tapped, not when the menu is shown.
            String uid = String.valueOf(UserSession.getUid());
            if (owner) {
                send(new DelGroupReq(uid, group.groupid), R.string.dissolve_group_success);
            } else {
                send(new LeaveGroupReq(uid, group.groupid), R.string.exit_group_success);
            }
        });
        cancelView.setOnClickListener(v -> dismiss());
        show();
        // Always true, because the menu is always shown for the group.
        return true;
    }

    private <T> void send(BaseReq<T> req, int successText) {
        // Each request gets this menu as its cancel tag before it is enqueued.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // getContext reads the anchor's context, so the toast can still be built after the
                // menu was dismissed.
                ToastUtil.show(getContext().getString(successText));
            }
        });
    }
}
