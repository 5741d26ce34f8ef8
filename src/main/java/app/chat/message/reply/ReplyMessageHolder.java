/*
 * Shows a compact preview of a chat message that is being replied to, either in the input panel
 * while a reply is written or inside a message that already carries a reply. The holder can be
 * built from a ReplyHost or from a reply layout plus an activity and adapter, and either way it
 * looks up all views once through bindViews. bindMessage takes the full message being answered,
 * fills the preview and then tells the ChatController input panel to show the reply and remember
 * the message id. bindJsonMessage instead reads the reply fields of a received message, parses the
 * quoted payload from JSON, and makes the preview clickable to jump to the original. Both bind
 * methods hide every section first and then reveal only the one that matches the message type. The
 * audio, file and call payloads are kept in fields that the play listener and the call helpers
 * read later.
 */
package app.chat.message.reply;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.HangUpType;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgAudio;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCall;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFile;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgType;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import app.client.module.conversation.msg.core.ChatController;
import message.type.MessageType;
import message.model.MessageModel;
import app.chat.message.host.ReplyHost;
import app.utils.FileSizeFormatter;
import app.utils.TextRenderer;
import app.utils.StringUtils;
import app.media.audio.AudioBubbleUtils;
import app.media.audio.AudioPlayer;

import java.util.Locale;

public class ReplyMessageHolder {
    /**
     * Set only by the three-argument constructor; bindJsonMessage passes it to setCallText and to
     * the fallback dialog.
     */
    @Nullable
    public Activity   activity;
    /**
     * Set only by the ReplyHost constructor; bindMessage reads host.context when it builds call
     * text.
     */
    @Nullable
    public ReplyHost  host;
    /**
     * Outer container of the preview; bindViews hides it and either bind method makes it visible
     * again.
     */
    public LinearLayout replyLayout;
    public TextView     nicknameView;
    public TextView     contentView;
    public TioImageView imageView;
    public View         lineView;
    public ImageView    cancelView;
    /**
     * Set only by the three-argument constructor; showMenu asks it to scroll to the original
     * message.
     */
    public MsgAdapter   adapter;
    //卡片
    public View cardView;
    public TioImageView cardAvatar;
    public TextView     cardTypeText;
    public ImageView    cardTypeIcon;
    public TextView     cardUserName;
    //视频
    public View         videoView;
    public TioImageView videoImage;
    //音频
    public View          audioView;
    /**
     * Payload of the audio message bound most recently; each audio bind overwrites it.
     */
    public InnerMsgAudio audioMsg;
    public FrameLayout   audioContainer;
    public TioImageView  audioImage;
    public TextView      audioText;
    /**
     * Drawable resource that audioPlayListener hands to the audio animation; bindAudioViews sets
     * it.
     */
    public int           audioIconRes;
    //文件
    public View         fileView;
    public InnerMsgFile fileMsg;
    public ImageView    fileIcon;
    public TextView     fileName;
    public TextView     fileSize;
    //呼叫
    public InnerMsgCall callMsg;

    /**
     * Binds views from the host's root view and wires the cancel button, which cancels the reply
     * through the input panel singleton. This is the path used while composing a reply.
     */
    public ReplyMessageHolder(@NonNull ReplyHost host) {
        this.host = host;
        bindViews(host.rootView);
        cancelView = host.rootView.findViewById(R.id.cancel_reply);
        cancelView.setOnClickListener(v -> ChatController.getInstance().getInputPanel().cancelReply());
    }

    /**
     * Looks views up from replyLayout.getRootView(), the topmost view of the hierarchy that the
     * layout belongs to, not only from inside replyLayout. This constructor leaves host and
     * cancelView null.
     */
    public ReplyMessageHolder(RelativeLayout replyLayout, Activity activity, MsgAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        bindViews(replyLayout.getRootView());
    }

    public void hide() {
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * Must run before either bind method, because those methods dereference every view field set
     * here. It ends with the preview hidden until a message is bound.
     */
    public final void bindViews(View view) {
        replyLayout = view.findViewById(R.id.reply_layout);
        nicknameView = view.findViewById(R.id.nickname_reply);
        contentView = view.findViewById(R.id.tv_message_reply);
        imageView = view.findViewById(R.id.msgImageView_reply);
        lineView = view.findViewById(R.id.reply_line);
        replyLayout.setVisibility(View.GONE);

        bindCardViews(view);
        bindAudioViews(view);
        bindFileViews(view);
        bindVideoViews(view);
    }

    public final void bindCardViews(View view) {
        cardView = view.findViewById(R.id.tio_reply_msg_item_card);
        cardAvatar = view.findViewById(R.id.reply_card_hiv_avatar);
        cardTypeText = view.findViewById(R.id.reply_card_tv_cardType);
        cardTypeIcon = view.findViewById(R.id.reply_card_iv_cardType);
        cardUserName = view.findViewById(R.id.reply_card_tv_usrName);
    }

    public final void bindVideoViews(View view) {
        videoView = view.findViewById(R.id.tio_reply_msg_item_video);
        videoImage = view.findViewById(R.id.reply_videoContent);
    }

    /**
     * Only the left-side audio bubble is used, so the right layout is hidden and the left one is
     * shown once, here. The icon resource is stored for the play listener.
     */
    public final void bindAudioViews(View view) {
        audioView = view.findViewById(R.id.tio_reply_msg_item_audio);
        audioContainer = view.findViewById(R.id.reply_audio_fl_container);
        audioImage = view.findViewById(R.id.reply_audio_image_left);
        audioText = view.findViewById(R.id.reply_audio_tv_left);
        LinearLayout leftLayout = view.findViewById(R.id.reply_audio_ll_left);
        LinearLayout rightLayout = view.findViewById(R.id.reply_audio_ll_right);
        audioIconRes = R.drawable.audio_voice;
        rightLayout.setVisibility(View.GONE);
        leftLayout.setVisibility(View.VISIBLE);
    }

    public final void bindFileViews(View view) {
        fileView = view.findViewById(R.id.tio_reply_msg_item_file);
        fileIcon = view.findViewById(R.id.iv_fileIcon);
        fileName = view.findViewById(R.id.tv_fileName);
        fileSize = view.findViewById(R.id.tv_fileSize);
    }

    /**
     * Resets every section to hidden and shows the divider line, then runs one independent if per
     * type, so only the section for the message's type becomes visible. A type with no branch
     * leaves just the nickname and the line. After the views are filled, the input panel is told
     * to show the reply and stores this message's id, so this method also puts the panel into
     * reply mode.
     */
    public void bindMessage(MessageModel message) {
        replyLayout.setVisibility(View.VISIBLE);
        nicknameView.setText(message.getNick());
        contentView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);
        fileView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
        if (message.getType() == MessageType.text) {
            contentView.setVisibility(View.VISIBLE);
            String content = message.getMessageText();
            // ellipsize calls length() on its argument, so a null text is replaced with an empty
            // string first.
            if (content == null) {
                content = "";
            }
            TextRenderer.render(contentView, ellipsize(content), 0);
        }
        if (message.getType() == MessageType.image) {
            InnerMsgImage imageMsg = (InnerMsgImage) message.getPayload();
            imageView.setVisibility(View.VISIBLE);
            if (imageMsg != null) {
                // The cover is loaded at a scaled size; for example, 1000 x 500 becomes 230 x 115.
                ImageSize contentShowSize = sizeForImage(imageMsg);
                imageView.loadSizedImage(imageMsg.coverurl, contentShowSize.width, contentShowSize.height);
            }
        }
        if (message.getType()== MessageType.video) {
            InnerMsgVideo videoMsg = (InnerMsgVideo) message.getPayload();
            videoView.setVisibility(View.VISIBLE);
            if (videoMsg != null) {
                ImageSize contentShowSize = sizeForVideo(videoMsg);
                videoImage.loadSizedImage(videoMsg.coverurl, contentShowSize.width, contentShowSize.height);
            }
        }
        if (message.getType() == MessageType.card) {
            InnerMsgCard cardMsg = (InnerMsgCard) message.getPayload();
            cardView.setVisibility(View.VISIBLE);
            if (cardMsg != null) {
                cardAvatar.loadUrl(cardMsg.bizavatar);
                // Only card types 1 and 2 set the text and icon. Any other value leaves these two
                // views as an earlier bind left them.
                switch (cardMsg.cardtype) {
                    case 1: {
                        cardTypeText.setText(R.string.personal_card);
                        cardTypeIcon.setImageResource(R.drawable.ic_user_card_type_session);
                        break;
                    }
                    case 2: {
                        cardTypeText.setText(R.string.group_card);
                        cardTypeIcon.setImageResource(R.drawable.ic_group_card_type_session);
                        break;
                    }
                }
                cardUserName.setText(StringUtils.toStringOrEmpty(cardMsg.bizname));
            }
        }
        if (message.getType() == MessageType.audio) {
            // The payload is kept in a field and audioPlayListener is registered with the player
            // under this message's id, so the start and stop callbacks animate this holder's
            // audioImage.
            audioMsg = (InnerMsgAudio) message.getPayload();
            audioView.setVisibility(View.VISIBLE);
            if (audioMsg != null) {
                // 音频（左侧）
                {
                    // 秒数
                    audioText.setText(String.format(Locale.getDefault(), "%d''", audioMsg.seconds));
                    // 区域
                    AudioBubbleUtils.setBubbleWidth(audioContainer, audioMsg.seconds);
                    // 播放
                    AudioPlayer.getInstance().setPlayListener(audioPlayListener, message.getMid());
                }
            }
        }
        if (message.getType() == MessageType.file) {
            fileMsg = (InnerMsgFile) message.getPayload();
            fileView.setVisibility(View.VISIBLE);
            // A missing payload clears the name and size and shows the generic icon, so values
            // from an earlier file bind don't linger on screen.
            if (fileMsg == null) {
                fileName.setText("");
                fileSize.setText("");
                fileIcon.setImageResource(R.drawable.tio_file_icon_other);
            } else {
                fileName.setText(StringUtils.toStringOrEmpty(fileMsg.filename));
                fileSize.setText(FileSizeFormatter.format(fileMsg.size));
                fileIcon.setImageResource(fileIconRes(fileMsg.fileicontype));
            }
        }
        if (message.getType() == MessageType.call) {
            // callMsg is assigned before the two helpers because both of them read it and do
            // nothing when it is null.
            callMsg = (InnerMsgCall) message.getPayload();
            contentView.setVisibility(View.VISIBLE);
            setCallText(message, host.context);
            setCallIcon(message);
        }
        ChatController chatController = ChatController.getInstance();
        chatController.getInputPanel().showReply();
        chatController.getInputPanel().setReplyMsgId(message.getMid());

    }

    /**
     * Mirrors bindMessage, but it reads the reply fields of a message that already quotes another
     * one. The nickname comes from getReplyNick and the type from getOriginalType, and the divider
     * line stays hidden. Instead of touching the input panel, it ends by making the preview
     * clickable. The call branch passes activity and the click path uses adapter, and only the
     * three-argument constructor sets those two fields.
     */
    public void bindJsonMessage(MessageModel message) {
        replyLayout.setVisibility(View.VISIBLE);
        nicknameView.setText(message.getReplyNick());
        contentView.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);
        fileView.setVisibility(View.GONE);
        if (message.getOriginalType() == MessageType.text) {
            contentView.setVisibility(View.VISIBLE);
            String content = message.getReplyContent();
            if (content == null) {
                content = "";
            }
            TextRenderer.render(contentView, ellipsize(content), 0);
        }
        if (message.getOriginalType() == MessageType.image) {
            // For non-text replies, getReplyContent holds the replied message as JSON, parsed into
            // the matching inner model. For text replies it is the plain text. Gson returns null
            // for null or empty input, which every branch but the text one checks for.
            InnerMsgImage imageMsg = new Gson().fromJson(message.getReplyContent(), InnerMsgImage.class);

            imageView.setVisibility(View.VISIBLE);
            if (imageMsg != null) {
                ImageSize contentShowSize = sizeForImage(imageMsg);
                imageView.loadSizedImage(imageMsg.coverurl, contentShowSize.width, contentShowSize.height);
            }
        }
        if (message.getOriginalType() == MessageType.video) {
            InnerMsgVideo videoMsg = new Gson().fromJson(message.getReplyContent(), InnerMsgVideo.class);
            videoView.setVisibility(View.VISIBLE);
            if (videoMsg != null) {
                ImageSize contentShowSize = sizeForVideo(videoMsg);
                videoImage.loadSizedImage(videoMsg.coverurl, contentShowSize.width, contentShowSize.height);
            }
        }
        if (message.getOriginalType() == MessageType.card) {
            InnerMsgCard cardMsg = new Gson().fromJson(message.getReplyContent(), InnerMsgCard.class);
            cardView.setVisibility(View.VISIBLE);
            if (cardMsg != null) {
                cardAvatar.loadUrl(cardMsg.bizavatar);
                switch (cardMsg.cardtype) {
                    case 1: {
                        cardTypeText.setText(R.string.personal_card);
                        cardTypeIcon.setImageResource(R.drawable.ic_user_card_type_session);
                        break;
                    }
                    case 2: {
                        cardTypeText.setText(R.string.group_card);
                        cardTypeIcon.setImageResource(R.drawable.ic_group_card_type_session);
                        break;
                    }
                }
                cardUserName.setText(StringUtils.toStringOrEmpty(cardMsg.bizname));
            }
        }
        if (message.getOriginalType() == MessageType.audio) {
            // The play listener is registered under the id of the replied-to message, not under
            // the id of the message that holds the reply.
            audioMsg = new Gson().fromJson(message.getReplyContent(), InnerMsgAudio.class);
            audioView.setVisibility(View.VISIBLE);
            if (audioMsg != null) {
                // 音频（左侧）
                {
                    // 秒数
                    audioText.setText(String.format(Locale.getDefault(), "%d''", audioMsg.seconds));
                    // 区域
                    AudioBubbleUtils.setBubbleWidth(audioContainer, audioMsg.seconds);
                    // 播放
                    AudioPlayer.getInstance().setPlayListener(audioPlayListener, message.getReplyMid());
                }
            }
        }
        if (message.getOriginalType() == MessageType.file) {
            fileMsg = new Gson().fromJson(message.getReplyContent(), InnerMsgFile.class);
            fileView.setVisibility(View.VISIBLE);
            if (fileMsg == null) {
                fileName.setText("");
                fileSize.setText("");
                fileIcon.setImageResource(R.drawable.tio_file_icon_other);
            } else {
                fileName.setText(StringUtils.toStringOrEmpty(fileMsg.filename));
                fileSize.setText(FileSizeFormatter.format(fileMsg.size));
                fileIcon.setImageResource(fileIconRes(fileMsg.fileicontype));
            }
        }
        if (message.getOriginalType() == MessageType.call) {
            callMsg = new Gson().fromJson(message.getReplyContent(), InnerMsgCall.class);
            contentView.setVisibility(View.VISIBLE);
            setCallText(message, activity);
            setCallIcon(message);
        }
        // The listener captures this message, so a later bind replaces it with a listener for the
        // new message.
        replyLayout.setOnClickListener(v -> showMenu(message, v));
    }

    /**
     * Parses the replied-to id as a long and asks the adapter to scroll to it. When moveToPosition
     * returns false, a ReplyMessageDialog shows the quoted message instead. A null or non-numeric
     * id makes Long.parseLong throw NumberFormatException.
     */
    private void showMenu(MessageModel message, View view) {
        boolean scrollToItem = adapter.moveToPosition(Long.parseLong(message.getReplyMid()));
        if (!scrollToItem) {
            ReplyMessageDialog dialog = new ReplyMessageDialog(replyLayout.getContext(), message, activity);
            dialog.show();
        }
    }

    /**
     * Keeps at most 70 chars and appends "..." only when the text is longer. A 100-char string
     * becomes 70 chars plus "..." (73 in all), while a string of exactly 70 chars comes back
     * unchanged.
     */
    public final String ellipsize(String content) {
        if (content.length() > 70) {
            return content.substring(0, 70) + "...";
        }
        return content;
    }

    /**
     * Any code outside 1 to 10, including 0 and negative values, gets the generic file icon.
     */
    public final int fileIconRes(int type) {
        //文件图标类型 10:音频文件icon 9:视频文件icon 8:zip文件icon 7:图片文件icon 6:apk文件icon 5:ppt文件icon 4:xls文件icon 3:doc文件icon 2:txt文件icon 1:pdf文件icon 其他:其他文件icon
        switch (type) {
            case 10:
                return R.drawable.tio_file_icon_audio;
            case 9:
                return R.drawable.tio_file_icon_video;
            case 8:
                return R.drawable.tio_file_icon_zip;
            case 7:
                return R.drawable.tio_file_icon_img;
            case 6:
                return R.drawable.tio_file_icon_apk;
            case 5:
                return R.drawable.tio_file_icon_ppt;
            case 4:
                return R.drawable.tio_file_icon_xls;
            case 3:
                return R.drawable.tio_file_icon_doc;
            case 2:
                return R.drawable.tio_file_icon_txt;
            case 1:
                return R.drawable.tio_file_icon_pdf;
            default:
                return R.drawable.tio_file_icon_other;
        }
    }

    /**
     * Caps the longer side at 230 and scales the other side by the same ratio, using integer
     * division that truncates. It never enlarges small sources. Landscape 1000 x 333 gives width
     * 230 and height 230*333/1000 = 76. Portrait 300 x 600 gives height 230 and width 230*300/600
     * = 115. Small 100 x 50 stays 100 x 50. A square source takes the else branch. In the first
     * branch sourceWidth exceeds sourceHeight, which is why the division there has no zero check.
     */
    @NonNull
    public final ImageSize sizeForImage(InnerMsgImage imageMsg) {
        ImageSize contentShowSize = new ImageSize();
        int sourceWidth = imageMsg.width;
        int sourceHeight = imageMsg.height;
        if (sourceWidth > sourceHeight) {
            int maxImageView = 230;
            int showWidth = sourceWidth > maxImageView ? maxImageView : sourceWidth;
            contentShowSize.width = showWidth;
            contentShowSize.height = showWidth * sourceHeight / sourceWidth;
        } else {
            int maxImageView = 230;
            int showHeight = sourceHeight > maxImageView ? maxImageView : sourceHeight;
            contentShowSize.height = showHeight;
            // No size (0 x 0) keeps width 0: the picture is then loaded at its own size.
            contentShowSize.width = sourceHeight == 0 ? 0 : showHeight * sourceWidth / sourceHeight;
        }
        return contentShowSize;
    }

    /**
     * Same scaling as sizeForImage, applied to the video's width and height. For example, 1920 x
     * 1080 becomes 230 x 230*1080/1920 = 129, and 720 x 1280 becomes 129 x 230.
     */
    @NonNull
    public final ImageSize sizeForVideo(InnerMsgVideo videoMsg) {
        ImageSize contentShowSize = new ImageSize();
        int sourceWidth = videoMsg.width;
        int sourceHeight = videoMsg.height;
        if (sourceWidth > sourceHeight) {
            int maxImageView = 230;
            int showWidth = sourceWidth > maxImageView ? maxImageView : sourceWidth;
            contentShowSize.width = showWidth;
            contentShowSize.height = showWidth * sourceHeight / sourceWidth;
        } else {
            int maxImageView = 230;
            int showHeight = sourceHeight > maxImageView ? maxImageView : sourceHeight;
            contentShowSize.height = showHeight;
            // No size (0 x 0) keeps width 0: the picture is then loaded at its own size.
            contentShowSize.width = sourceHeight == 0 ? 0 : showHeight * sourceWidth / sourceHeight;
        }
        return contentShowSize;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to the enclosing holder; both
     * sides start at 0.
     */
    public class ImageSize {
        public int width;
        public int height;

        public ImageSize() {
            this.width = 0;
            this.height = 0;
        }
    }

    /**
     * 设置呼叫的文本
     */
    public final void setCallText(@NonNull MessageModel message, Context context) {
        // Returns early when callMsg is null. The call type is mapped to 1 for audio, 2 for video
        // and 0 for anything else before it goes to getDescription. A missing hang-up type leaves
        // text null, which toStringOrEmpty turns into an empty string. Either side of the
        // conversation gets the same gray text color.
        if (callMsg == null) {
            return;
        }
        HangUpType hangUpType = callMsg.getHangUpType();
        String text = null;
        if (hangUpType != null) {
            text = hangUpType.getDescription(message.isSelf(), callMsg.duration, callMsg.calltype == InnerMsgType.CALL_AUDIO.value ? 1 : callMsg.calltype == InnerMsgType.CALL_VIDEO.value ? 2 : 0, context);
        }


        if (message.isSelf()) {
            contentView.setTextColor(ColorUtils.getColor(R.color.gray_3d3d3d));
        } else {
            contentView.setTextColor(ColorUtils.getColor(R.color.gray_3d3d3d));
        }
        contentView.setText(StringUtils.toStringOrEmpty(text));
    }

    /**
     * 设置呼叫的icon
     */
    public final void setCallIcon(@NonNull MessageModel message) {
        // Picks a video or an audio drawable whose side depends on whether the message is the
        // user's own. Any other call type leaves the drawable null, and then the compound
        // drawables on contentView are left as they were.
        if (callMsg == null) {
            return;
        }
        boolean isSelf = message.isSelf();
        @Nullable Drawable drawable = null;
        if (callMsg.calltype == InnerMsgType.CALL_VIDEO.value) {
            drawable = isSelf ? ResourceUtils.getDrawable(R.drawable.tio_ic_video_right) : ResourceUtils.getDrawable(R.drawable.tio_ic_video_left);
        } else if (callMsg.calltype == InnerMsgType.CALL_AUDIO.value) {
            drawable = isSelf ? ResourceUtils.getDrawable(R.drawable.tio_ic_audio_right) : ResourceUtils.getDrawable(R.drawable.tio_ic_audio_left);
        }

        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without bounds the icon would not show at a usable size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        if (drawable != null) {
            // Own messages get the icon to the right of the text and others get it on the left,
            // with 4dp of padding between icon and text.
            if (message.isSelf()) {
                contentView.setCompoundDrawables(null, null, drawable, null);
            } else {
                contentView.setCompoundDrawables(drawable, null, null, null);
            }
            contentView.setCompoundDrawablePadding(SizeUtils.dp2px(4.0F));
        }
    }

    /**
     * 音频的播放监听
     */
    public final AudioPlayer.AudioPlayListener audioPlayListener = new AudioPlayer.AudioPlayListener() {
        @Override
        public void onPlayStart() {
            // 开始播放
            audioImage.showAudioAnimation(audioIconRes, true);
        }

        @Override
        public void onPlayStop() {
            // 停止播放
            audioImage.showAudioAnimation(audioIconRes, false);
        }
    };


}
