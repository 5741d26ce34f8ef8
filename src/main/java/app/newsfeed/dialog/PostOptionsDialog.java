/*
 * Shows a bottom-sheet menu for a newsfeed post with copy and cancel actions. The constructor
 * keeps the post text, sets up the sheet and binds both buttons. Copying puts that text on the
 * system clipboard and closes the menu.
 */
package app.newsfeed.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.dialog.BaseDialog;

public class PostOptionsDialog extends BaseDialog implements View.OnClickListener {
    public String text;
    public TextView copyView;
    public TextView cancelView;
    public PostOptionsDialog(Activity activity, String text) {
        super(activity);
        this.text = text;
        initDialog(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The sheet is full width, sits at the bottom and closes on back or on an outside tap.
     * bindViews runs after setContentView so that its lookups find the inflated views.
     */
    public final void initDialog(Context context) {
        // dialog
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // view
        View view = LayoutInflater.from(context).inflate(R.layout.newsfeed_bottom_dialog_post, null);
        setContentView(view);
        bindViews();
    }

    public final void bindViews() {
        copyView = findViewById(R.id.tv_copy);
        cancelView = findViewById(R.id.tv_cancel);

        copyView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == copyView) {
            copyText();
        }
    }

    public final void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The post text goes on the clipboard as plain text under the label "label", replacing
        // whatever the clipboard held before.
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        dismiss();
    }
}
