package app.chat.message.reply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;

import message.model.MessageModel;

/**
 * "N new messages" over the list: shown when others' messages arrive while the user reads older
 * ones; a tap scrolls to the bottom.
 */
public class NewMsgTip {
    public final RecyclerView list;
    public final MessageListController controller;
    public final TextView tipView;
    public int count;

    public NewMsgTip(RecyclerView list, MessageListController controller, TextView tipView) {
        this.list = list;
        this.controller = controller;
        this.tipView = tipView;
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(v -> {
            count = 0;
            tipView.setVisibility(View.GONE);
            controller.scrollToBottom();
        });
    }

    public void hide() {
        if (count == 0) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after msg was appended: at the bottom (or for the user's own message) the list follows
     * it, otherwise the count grows.
     */
    public void update(MessageModel msg) {
        if (msg.isSelf() || atBottom()) {
            count = 0;
            tipView.setVisibility(View.GONE);
            controller.scrollToBottom();
        } else {
            count++;
            tipView.setText(tipView.getContext().getString(R.string.new_msg_tip, count));
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row before the new one was in view (or nothing is laid out yet).
     */
    private boolean atBottom() {
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        return last == RecyclerView.NO_POSITION || last >= list.getAdapter().getItemCount() - 2;
    }
}
