/*
 * Bottom sheet of group actions: exit, dissolve and transfer. It must be shown through
 * showForRole, which first sets which rows appear for the caller's role; the plain show does
 * nothing. Every click is passed to onItemClick, which is empty here, so the actions come from
 * whoever overrides it.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;

public class GroupOperDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public View exitGroupView;
    public View divider1;
    public View dissolveGroupView;
    public View divider2;
    public View transferGroupView;
    public View cancelView;

    public GroupOperDialog(Context context) {
        super(context);
        // ====
        // 组设置
        // ====
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        // ====
        // init view
        // ====
        setContentView(LayoutInflater.from(context).inflate(R.layout.tio_bottom_dialog_group_oper, null));
        initViews();
    }

    public final void updateVisibility(GroupRoleEnum groupRole) {
        // Only the owner sees dissolve and transfer with their dividers; any other role, or null,
        // leaves just exit and cancel.
        boolean showIfOwner = groupRole == GroupRoleEnum.OWNER;
        divider1.setVisibility(showIfOwner ? View.VISIBLE : View.GONE);
        dissolveGroupView.setVisibility(showIfOwner ? View.VISIBLE : View.GONE);
        divider2.setVisibility(showIfOwner ? View.VISIBLE : View.GONE);
        transferGroupView.setVisibility(showIfOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    @Deprecated
    public void show() {
        // do nothing
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    public final void initViews() {
        exitGroupView = findViewById(R.id.tv_exitGroup);
        divider1 = findViewById(R.id.v_line01);
        dissolveGroupView = findViewById(R.id.tv_dissolveGroup);
        divider2 = findViewById(R.id.v_line02);
        transferGroupView = findViewById(R.id.tv_transferGroup);
        cancelView = findViewById(R.id.tv_cancel);
        // ====
        // 事件设置
        // ====
        exitGroupView.setOnClickListener(this);
        dissolveGroupView.setOnClickListener(this);
        transferGroupView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void showForRole(GroupRoleEnum groupRole) {
        updateVisibility(groupRole);
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            // The cancel row also falls through to onItemClick, so an override sees that click
            // after the dialog has already closed.
            cancel();
        }
        onItemClick(this, v);
    }

    public void onItemClick(GroupOperDialog dialog, View v) {
    }
}
