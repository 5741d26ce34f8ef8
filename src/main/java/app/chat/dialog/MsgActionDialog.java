/*
 * Action menu for one chat message, offering copy, edit, withdraw, delete, forward, report, pin
 * and reply. Callers store the needed state through the chainable bind and set methods before the
 * views are built. initViews then runs one refresh per button, and each refresh shows or hides its
 * button depending on which ids and flags were bound. A click either hands the source message to a
 * chat controller manager, opens the share screen, copies text, or sends a message operation
 * request tagged with this dialog. When such a request succeeds, local state is updated and the
 * open dialog is usually closed; failures are shown as a toast.
 */
package app.chat.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.share.msg.ShareMsgActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.MsgOperReq;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;

import app.client.module.conversation.msg.core.ChatController;
import message.model.MessageModel;
import message.type.MessageType;
import app.utils.StringUtils;
import app.newsfeed.api.callback.HttpCallback;
import app.kit.im.entity.Session;
import app.kit.im.manager.SessionManager;
import app.lib.base.utils.LogUtils;
import app.common.ui.util.ToastUtil;
import app.kit.utils.widget.dialog.BaseDialog;
import app.kit.utils.widget.dialog.text.ConfirmDialog;

public class MsgActionDialog extends BaseDialog {
    /**
     * Used as the starting point for the forward screen.
     */
    public final Activity activity;
    /**
     * Filled by bindReportInfo: reportId gets the message id, and reportUserId gets the chat link
     * id.
     */
    public String reportId;
    public String reportUserId;
    public String deleteChatId;
    public String deleteMsgId;
    public String copyText;

    /**
     * Set only by bindPinInfo. The edit button also requires these two ids, so edit can appear
     * only when bindPinInfo was called as well as bindEditInfo.
     */
    public String sessionId;
    public String msgId;
    public MessageType pinMsgType;

    /**
     * Overwritten by refreshPinButton from the message's current pinned state; sendPin uses it to
     * pick the operation code.
     */
    public boolean shouldPin = true;

    /**
     * Message given to the reply and edit managers; only setSourceMsg sets it.
     */
    public MessageModel sourceMsg;

    public String forwardChatId;
    public String forwardMsgId;

    public String withdrawChatId;
    public String withdrawMsgId;
    /**
     * withdrawable selects the direct withdraw, and needsWithdrawConfirm selects the prompted one;
     * bindWithdrawInfo sets both.
     */
    public boolean withdrawable = false;
    public boolean needsWithdrawConfirm = false;

    public boolean canComplain;

    public boolean canEdit;
    public MessageType editMsgType;

    public MsgActionDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tio_session_msg_dialog;
    }

    /**
     * sendWithdraw calls this only after the server accepts the withdraw.
     */
    public interface MsgActionCallback {
        void onSuccess();
    }

    /**
     * A null copyText hides the copy button; any other value, including an empty string, shows it.
     */
    public MsgActionDialog setCopyText(String copyText) {
        this.copyText = copyText;
        return this;
    }

    public MsgActionDialog bindDeleteInfo(MessageModel messageModel) {
        deleteChatId = messageModel.getChatLinkId();
        deleteMsgId = messageModel.getMid();
        return this;
    }

    /**
     * Only the sender's own messages can be edited; refreshEditButton also requires text type and
     * the pin ids.
     */
    public MsgActionDialog bindEditInfo(MessageModel messageModel) {
        canEdit = messageModel.isSelf();
        editMsgType = messageModel.getType();
        return this;
    }

    public MsgActionDialog bindPinInfo(MessageModel messageModel) {
        sessionId = messageModel.getChatLinkId();
        msgId = messageModel.getMid();
        pinMsgType = messageModel.getType();
        return this;
    }

    public MsgActionDialog setSourceMsg(MessageModel msg) {
        this.sourceMsg = msg;
        return this;
    }

    /**
     * For messages that cannot be forwarded, the ids stay null, which hides the forward button.
     */
    public MsgActionDialog bindForwardInfo(MessageModel messageModel) {
        if (isForwardable(messageModel)) {
            this.forwardChatId = messageModel.getChatLinkId();
            this.forwardMsgId = messageModel.getMid();
        }
        return this;
    }

    /**
     * The ids are stored when either flag holds. For example, someone else's text message in a
     * session of type 3 gives withdrawable false and needsWithdrawConfirm true, so the button
     * appears and the click asks for confirmation first. Red packet messages fail both checks, so
     * the button stays hidden.
     */
    public MsgActionDialog bindWithdrawInfo(MessageModel messageModel) {
        withdrawable = isWithdrawable(messageModel);
        needsWithdrawConfirm = canWithdrawWithConfirm(messageModel);
        if (withdrawable || needsWithdrawConfirm) {
            withdrawChatId = messageModel.getChatLinkId();
            withdrawMsgId = messageModel.getMid();
        }
        return this;
    }

    public MsgActionDialog bindReportInfo(MessageModel messageModel) {
        reportId = messageModel.getMid();
        reportUserId = messageModel.getChatLinkId();
        // Both ids are always stored, but the complaint button also needs this flag.
        this.canComplain = isReportableType(messageModel.getType());
        return this;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Each refresh reads only the stored fields, so every bind call must come before the views
        // are built.
        refreshCopyButton();
        refreshEditButton();
        refreshWithdrawButton();
        refreshDeleteButton();
        refreshForwardButton();
        refreshComplaintButton();
        refreshPinButton();
        refreshReplyButton();
    }

    public final void refreshCopyButton() {
        TextView copyBtn = findView(R.id.tv_copy);
        if (copyText != null) {
            copyBtn.setVisibility(View.VISIBLE);
            copyBtn.setOnClickListener(this::onCopyClick);
        } else {
            copyBtn.setVisibility(View.GONE);
        }
    }

    public final void refreshEditButton() {
        TextView editBtn = findView(R.id.tv_edit);
        // Shown only for text messages the user sent, and only when the pin ids are bound.
        if (sessionId == null || msgId == null
            || editMsgType != MessageType.text || !canEdit) {
            editBtn.setVisibility(View.GONE);
        } else {
            editBtn.setVisibility(View.VISIBLE);
            editBtn.setOnClickListener(this::onEditClick);
        }
    }

    private void onEditClick(View view) {
        editMsg();
    }

    public final void refreshWithdrawButton() {
        TextView withdrawBtn = findView(R.id.tv_withdraw);
        if (withdrawChatId == null || withdrawMsgId == null) {
            withdrawBtn.setVisibility(View.GONE);
        } else {
            withdrawBtn.setVisibility(View.VISIBLE);
            withdrawBtn.setOnClickListener(this::onWithdrawClick);
        }
    }

    public final void onWithdrawClick(View view) {
        // withdrawable is checked first, so the user's own message is withdrawn without a prompt
        // even if its session would also qualify for the prompted path.
        if (withdrawable) {
            sendWithdraw(this::close);
        } else if (needsWithdrawConfirm) {
            // The menu closes first. The confirm dialog then sends the withdraw and, on success,
            // closes itself instead of the menu.
            close();

            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getDialogContext().getString(R.string.are_you_msg_withdraw));
            builder.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onConfirm(View view, ConfirmDialog dialog) {
                    MsgActionDialog.this.sendWithdraw(dialog::close);
                }

                @Override
                public void onCancel(View view, ConfirmDialog dialog) {
                    dialog.close();
                }
            });
            // Shown on the clicked view's context, because this menu has already been closed.
            builder.build().show(view.getContext());
        }
    }

    public final void refreshDeleteButton() {
        TextView deleteBtn = findView(R.id.tv_delete);
        if (deleteChatId == null || deleteMsgId == null) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(this::onDeleteClick);
        }
    }

    public final void refreshForwardButton() {
        TextView forwardBtn = findView(R.id.tv_forward);
        if (forwardChatId == null || forwardMsgId == null) {
            forwardBtn.setVisibility(View.GONE);
        } else {
            forwardBtn.setVisibility(View.VISIBLE);
            forwardBtn.setOnClickListener(this::onForwardClick);
        }
    }

    public final void refreshComplaintButton() {
        TextView complaintBtn = findView(R.id.tv_complaint);
        if (reportId == null || reportUserId == null || !canComplain) {
            complaintBtn.setVisibility(View.GONE);
        } else {
            complaintBtn.setVisibility(View.VISIBLE);
            complaintBtn.setOnClickListener(this::onReportClick);
        }
    }

    /**
     * The share screen gets the chat and message ids, and the menu closes without waiting for it.
     */
    private void onForwardClick(View view) {
        ShareMsgActivity.start(activity, forwardChatId, forwardMsgId);
        close();
    }

    private void onCopyClick(View view) {
        StringUtils.copyToClipboard(copyText);
        close();
    }

    /**
     * Delete sends the request at once, with no confirmation prompt.
     */
    private void onDeleteClick(View view) {
        sendDelete();
    }

    private void onReportClick(View view) {
        sendReport();
    }

    /**
     * A null type cannot be reported, and call and red packet messages are excluded; every other
     * type, including unknown, can be reported.
     */
    public final boolean isReportableType(MessageType messageType) {
        if (messageType == null) {
            return false;
        }

        switch (messageType) {
            case call:
            case redPaper:
                return false;
            default:
                return true;
        }
    }

    /**
     * A null type, plus tip, audio, call, red packet and unknown types, cannot be forwarded. A
     * card counts only when its payload, cast to InnerMsgCard, is present with cardtype 1; any
     * other type can be forwarded.
     */
    public final boolean isForwardable(MessageModel messageModel) {
        MessageType messageType = messageModel.getType();
        if (messageType != null) {
            switch (messageType) {
                case tip:
                case audio:
                case call:
                case redPaper:
                case unknown:
                    return false;
                case card:
                    InnerMsgCard card = (InnerMsgCard) messageModel.getPayload();
                    return card != null && card.cardtype == 1;
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * A null type is not a red packet, so the user's own message with no type still counts as
     * withdrawable.
     */
    public final boolean isWithdrawable(MessageModel messageModel) {
        MessageType messageType = messageModel.getType();
        return messageType != MessageType.redPaper && messageModel.isSelf();
    }

    /**
     * Looks up the session by the message's chat link id; only session types 1 and 3 qualify. If
     * no session is found, this is logged and treated as not qualifying.
     */
    public final boolean canWithdrawWithConfirm(MessageModel messageModel) {
        MessageType messageType = messageModel.getType();

        String chatLinkId = messageModel.getChatLinkId();
        Session session = SessionManager.findSession(chatLinkId);
        boolean sessionIdValid = false;

        if (session != null) {
            int type = session.getType();
            if (type == 1 || type == 3) {
                sessionIdValid = true;
            }
        } else {
            LogUtils.error(com.blankj.utilcode.util.StringUtils.format("The session with chatLinkId of %s could not be queried", chatLinkId));
        }
        return messageType != MessageType.redPaper && sessionIdValid;
    }

    public final void sendDelete() {
        if (deleteChatId == null || deleteMsgId == null) {
            return;
        }

        // Operation code "1" on the bound chat and message. On success, the message is removed
        // locally by its id parsed as a long, so deleteMsgId must be a decimal number.
        BaseReq<String> request = new MsgOperReq(deleteChatId, deleteMsgId, "1");
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                ChatController.getInstance().getMessageManager()
                        .removeMessage(Long.parseLong(deleteMsgId));
                MsgActionDialog.this.close();
            }
        });
    }

    /**
     * Uses operation code "9". It does not close anything itself; closing happens only through the
     * callback, which may be null.
     */
    public final void sendWithdraw(MsgActionCallback callback) {
        if (withdrawChatId == null || withdrawMsgId == null) {
            return;
        }

        BaseReq<String> request = new MsgOperReq(withdrawChatId, withdrawMsgId, "9");
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public final void sendReport() {
        if (reportId == null || reportUserId == null) {
            return;
        }

        // Built from the chat link id and message id stored by bindReportInfo; success shows a
        // toast and closes the menu.
        BaseReq request = MsgOperReq.createReport(reportUserId, reportId);
        request.setCancelTag(this);
        request.enqueue(new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtil.show(MsgActionDialog.this.getDialogContext().getString(R.string.report_success));
                MsgActionDialog.this.close();
            }
        });
    }

    public final void refreshPinButton() {
        TextView pinBtn = findView(R.id.tv_pin);
        // The label and shouldPin follow the message manager's current pinned state for this
        // message. Without a message id nothing is pinned, and the button is hidden below.
        if (msgId != null && ChatController.getInstance().getMessageManager().isPinned(Long.parseLong(msgId))) {
            pinBtn.setText(getDialogContext().getText(R.string.unpin));
            shouldPin = false;
        } else {
            shouldPin = true;
            pinBtn.setText(getDialogContext().getText(R.string.pin));
        }
        // Visible only when both ids are bound and the type is file, card, image, video, text or
        // audio.
        if (sessionId == null || msgId == null) {
            pinBtn.setVisibility(View.GONE);
        } else if (pinMsgType == MessageType.file
                || pinMsgType == MessageType.card
                || pinMsgType == MessageType.image
                || pinMsgType == MessageType.video
                || pinMsgType == MessageType.text
                || pinMsgType == MessageType.audio) {
            pinBtn.setVisibility(View.VISIBLE);
            pinBtn.setOnClickListener(this::onPinClick);
        } else {
            pinBtn.setVisibility(View.GONE);
        }
    }

    private void onPinClick(View view) {
        sendPin();
    }

    /**
     * Hands over sourceMsg as it stands, then closes the menu.
     */
    private void onReplyClick(View view) {
        ChatController.getInstance().getReplyManager().reply(sourceMsg);
        close();
    }

    /**
     * The reply button is never hidden; its listener is always attached.
     */
    public final void refreshReplyButton() {
        findView(R.id.tv_reply).setOnClickListener(this::onReplyClick);
    }

    public final void sendPin() {
        // "12" when pinning and "13" when unpinning, following shouldPin as last set by
        // refreshPinButton.
        String operType = shouldPin ? "12" : "13";
        if (sessionId == null || msgId == null) {
            return;
        }

        BaseReq<String> request = new MsgOperReq(sessionId, msgId, operType);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                // After the server accepts, the pinned messages are read again, then the menu
                // closes.
                ChatController.getInstance().getMessageManager().reloadPinned();
                MsgActionDialog.this.close();
            }
        });
    }

    /**
     * Does not check canEdit itself; visibility of the edit button is the only gate on this path.
     */
    public final void editMsg() {
        ChatController.getInstance().getEditManager().edit(sourceMsg);
        close();
    }
}
