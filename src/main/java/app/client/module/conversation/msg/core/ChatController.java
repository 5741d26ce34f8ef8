package app.client.module.conversation.msg.core;

import message.model.MessageModel;

/**
 * 当前打开的会话：会话页面在创建时挂上自己的消息、回复、编辑和输入栏处理，关闭时摘下。
 */
public class ChatController {
    public interface MessageManager {
        void removeMessage(long mid);

        boolean isPinned(long mid);

        /**
         * 置顶状态在服务端变了：重新读取
         */
        void togglePin();
    }

    public interface ReplyManager {
        void reply(MessageModel msg);
    }

    /**
     * 编辑自己的文本消息
     */
    public interface EditManager {
        void edit(MessageModel msg);
    }

    public interface InputPanel {
        void cancelReply();

        void showReply();

        void setReplyMsgId(String msgId);
    }

    private static final ChatController INSTANCE = new ChatController();

    private Object owner;
    private MessageManager messageManager;
    private ReplyManager replyManager;
    private EditManager editManager;
    private InputPanel inputPanel;

    public static ChatController getInstance() {
        return INSTANCE;
    }

    public void attach(Object owner, MessageManager messageManager, ReplyManager replyManager,
                       EditManager editManager, InputPanel inputPanel) {
        this.owner = owner;
        this.messageManager = messageManager;
        this.replyManager = replyManager;
        this.editManager = editManager;
        this.inputPanel = inputPanel;
    }

    /**
     * Only the session that attached last can detach.
     */
    public void detach(Object owner) {
        if (this.owner == owner) {
            attach(null, null, null, null, null);
        }
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public ReplyManager getReplyManager() {
        return replyManager;
    }

    public EditManager getEditManager() {
        return editManager;
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }
}
