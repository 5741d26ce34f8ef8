/*
 * Builds a centred card dialog showing a title, user name, avatar and two buttons. The constructor
 * sets the layout and looks up the views. Only the negative button gets a listener, and it just
 * dismisses. Callers fill in the views themselves after construction.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

public class CardDialog extends BaseDialog {
    /**
     * These view fields are public so callers can set text and image directly. They hold null
     * until initViews has run.
     */
    public TextView titleView;
    public TextView userNameView;
    public TextView negativeButton;
    public TextView positiveButton;
    public TioImageView avatarView;
    // ========
    // init
    // ========

    public CardDialog(Context context) {
        super(context);

        // ====
        // 组设置
        // ====
        setGravity(Gravity.CENTER);
        // Back and outside taps cannot close this dialog. Within this class only the negative
        // button dismisses it, and positiveButton gets no listener here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // ====
        // init view
        // ====
        setContentView(LayoutInflater.from(context).inflate(R.layout.tio_card_dialog_layout, null));
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        userNameView = findViewById(R.id.tv_usrName);
        negativeButton = findViewById(R.id.tv_negativeBtn);
        positiveButton = findViewById(R.id.tv_positiveBtn);
        avatarView = findViewById(R.id.hiv_avatar);
        // Clicks go through onNegativeClick, so dismiss behaviour can be changed in one place.
        negativeButton.setOnClickListener(v -> onNegativeClick(v));
    }

    private void onNegativeClick(View view) {
        dismiss();
    }
}
