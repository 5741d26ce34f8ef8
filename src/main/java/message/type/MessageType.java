package message.type;

import com.cyvalia.vinchat.R;

/**
 * 消息类型。Bubble types share one row layout (each holder shows its own part of it); tips,
 * red-packet receipts and join applications are centred rows.
 */
public enum MessageType {
    unknown(R.layout.message_item_3),
    text(R.layout.message_item_3),
    tip(R.layout.tio_msg_item_tip),
    image(R.layout.message_item_3),
    video(R.layout.message_item_3),
    file(R.layout.message_item_3),
    card(R.layout.message_item_3),
    call(R.layout.message_item_3),
    audio(R.layout.message_item_3),
    redPaper(R.layout.message_item_3),
    receiveRedPaper(R.layout.tio_msg_item_tip),
    joinGroupApply(R.layout.tio_msg_item_tip),
    template(R.layout.message_item_3),
    blog(R.layout.message_item_3);

    private final int layoutId;

    MessageType(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
