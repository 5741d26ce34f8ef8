/*
 * Maps each message type to the view-holder class that renders it and picks a layout id for a
 * message. The static map is filled once when the class is initialized. The red-paper holder is
 * added only if the dialog service at that moment is WalletServiceImpl. getLayoutId uses the map
 * only to decide whether a type is supported, and it falls back to the unknown type's layout.
 */
package message.viewholder;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgAudioViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgCallViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgCardViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgFileViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgJoinGroupApplyViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgPictureViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgReceiveRedPaperViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgRedPaperViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgTempViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgTextViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgTipViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgUnknownViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgVideoViewHolder;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import app.dialog.DialogServiceLocator;
import app.dialog.impl.WalletServiceImpl;
import message.model.MessageModel;
import message.type.MessageType;

import java.util.HashMap;

public class MsgViewHolderMapper {
    /**
     * A public, mutable and shared map; getViewHolderMap returns this same instance, so any change
     * a caller makes also affects getLayoutId.
     */
    public static final HashMap<MessageType, Class<? extends MsgBaseViewHolder>> viewHolderMap = new HashMap<>();

    static {
        viewHolderMap.put(MessageType.unknown, MsgUnknownViewHolder.class);
        viewHolderMap.put(MessageType.text, MsgTextViewHolder.class);
        viewHolderMap.put(MessageType.tip, MsgTipViewHolder.class);
        viewHolderMap.put(MessageType.image, MsgPictureViewHolder.class);
        viewHolderMap.put(MessageType.video, MsgVideoViewHolder.class);
        viewHolderMap.put(MessageType.file, MsgFileViewHolder.class);
        viewHolderMap.put(MessageType.card, MsgCardViewHolder.class);
        viewHolderMap.put(MessageType.call, MsgCallViewHolder.class);
        viewHolderMap.put(MessageType.audio, MsgAudioViewHolder.class);

        // Checked only once, during static initialization. Without this entry, redPaper messages
        // resolve to the unknown layout in getLayoutId, even if the service changes later.
        if (DialogServiceLocator.getService() instanceof WalletServiceImpl) {
            viewHolderMap.put(MessageType.redPaper, MsgRedPaperViewHolder.class);
        }

        // Unlike redPaper, this entry is registered whatever the dialog service is.
        viewHolderMap.put(MessageType.receiveRedPaper, MsgReceiveRedPaperViewHolder.class);
        viewHolderMap.put(MessageType.joinGroupApply, MsgJoinGroupApplyViewHolder.class);
        viewHolderMap.put(MessageType.template, MsgTempViewHolder.class);
    }

    public static HashMap<MessageType, Class<? extends MsgBaseViewHolder>> getViewHolderMap() {
        return viewHolderMap;
    }

    public static int getDefaultLayoutId() {
        // A fixed resource that does not depend on the map or on any message.
        return R.layout.message_item_3;
    }

    /**
     * Takes the layout id from MessageType itself, not from the holder class. For example, text
     * gives text's layout, and a null type gives unknown's layout. redPaper without the wallet
     * service has no map entry, so vhClz is null and it also gives unknown's layout.
     */
    public static int getLayoutId(MessageModel data) {
        MessageType dataType = data.getType();
        if (dataType == null) {
            dataType = MessageType.unknown;
        }
        Class<? extends MsgBaseViewHolder> vhClz = viewHolderMap.get(dataType);
        MessageType messageType = vhClz == null ? MessageType.unknown : dataType;
        return messageType.getLayoutId();
    }
}
