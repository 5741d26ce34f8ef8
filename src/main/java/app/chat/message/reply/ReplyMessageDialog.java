/*
 * Shows a preview of one quoted chat message in a dialog. The message comes either from a chat
 * message model's reply fields or from a pinned-message response, and the user can act on it. Both
 * constructors inflate the same layout, bind the view fields through initViews, store the
 * activity, and then call a show method. For each content type, the JSON text is parsed with Gson
 * into an inner message object and one sub-view is revealed. Clicks are wired to open cards,
 * preview images, play video or audio, and download files. The fileMsg, callMsg and
 * audioPlayListener fields carry state from rendering to later click handlers.
 */
package app.chat.message.reply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.feature.player.VideoPlayerActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.CheckCardJoinGroupReq;
import com.nortanex.httpclient.model.request.JoinGroupReq;
import com.nortanex.httpclient.model.response.WxPinnedMsgResp;
import com.nortanex.imclient.model.HangUpType;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgAudio;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCall;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFile;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgType;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

import message.model.MessageModel;
import message.type.MessageType;
import app.core.download.FileDownloader;
import app.utils.FileSizeFormatter;
import app.utils.StringEncryptor;
import app.utils.StringUtils;
import app.utils.TextRenderer;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import app.media.audio.AudioBubbleUtils;
import app.media.audio.AudioPlayer;
import app.lib.account.session.UserSession;
import app.common.ui.util.ToastUtil;
import app.kit.utils.widget.dialog.text.ConfirmDialog;
import app.newsfeed.api.callback.HttpCallback;
import app.newsfeed.api.util.Codec;

import java.util.Locale;

/**
 * The public view fields are null until initViews runs in the constructor, so no show method may
 * be called before that point.
 */
public class ReplyMessageDialog extends Dialog {
    public TextView closeButton;
    public TextView nicknameText;
    public TextView messageText;
    public TioImageView messageImage;
    public RelativeLayout replyLayout;
    public View replyLine;
    public View audioItem;
    public TioImageView cardAvatar;
    public TextView cardTypeText;
    public ImageView cardTypeIcon;
    public TextView cardUserName;
    public TioImageView audioImage;
    public View cardItem;
    /**
     * Holds the animation drawable that the play listener passes to showAudioAnimation on both
     * start and stop; initAudioViews assigns it.
     */
    public int audioIconRes;
    public TextView audioDurationText;
    public FrameLayout audioContainer;
    public InnerMsgAudio audioMsg;

    public View videoItem;
    public TioImageView videoContent;
    /**
     * Only showMessage assigns this, for call messages, right before showCall; while it is null,
     * both call update methods return without changing the text.
     */
    public InnerMsgCall callMsg;
    /**
     * Provides string resources for the download prompt and is the target passed to the
     * downloader. It is assigned after initViews but before showMessage, which hands it to
     * showCall.
     */
    public Activity activity;

    public View fileItem;
    public ImageView fileIcon;
    public TextView fileName;
    public TextView fileSize;
    /**
     * Assigned just before showFile, then read again at click time by confirmDownloadFile and
     * downloadFile, so it must describe the currently shown file.
     */
    public InnerMsgFile fileMsg;

    /**
     * Order matters here: views must be bound before showMessage touches them, and activity must
     * be set first because showMessage passes it to showCall.
     */
    public ReplyMessageDialog(Context context, MessageModel model, Activity activity) {
        super(context);
        setContentView(R.layout.reply_message_dialog_layout);
        initViews();
        this.activity = activity;
        showMessage(model);
    }

    /**
     * The pinned path has no call branch, so callMsg stays null and a pinned call shows only the
     * operator nickname.
     */
    public ReplyMessageDialog(Context context, WxPinnedMsgResp.Data data, Activity activity) {
        super(context);
        setContentView(R.layout.reply_message_dialog_layout);
        initViews();
        this.activity = activity;
        showPinnedMessage(data);
    }

    /**
     * Default shares a branch with case 0, so any unmapped code, for example 42 or -1, falls back
     * to the generic file icon instead of failing.
     */
    public final int getFileIconRes(int fileType) {
        switch (fileType) {
            default:
            case 0:
                return R.drawable.tio_file_icon_other;
            case 1:
                return R.drawable.tio_file_icon_pdf;
            case 2:
                return R.drawable.tio_file_icon_txt;
            case 3:
                return R.drawable.tio_file_icon_doc;
            case 4:
                return R.drawable.tio_file_icon_xls;
            case 5:
                return R.drawable.tio_file_icon_ppt;
            case 6:
                return R.drawable.tio_file_icon_apk;
            case 7:
                return R.drawable.tio_file_icon_img;
            case 8:
                return R.drawable.tio_file_icon_zip;
            case 9:
                return R.drawable.tio_file_icon_video;
            case 10:
                return R.drawable.tio_file_icon_audio;
        }
    }

    /**
     * The whole reply area starts hidden, and each show method makes it visible again; the
     * sub-initializers must run before any show method reads their fields.
     */
    public final void initViews() {
        replyLayout = findViewById(R.id.reply_layout);
        nicknameText = findViewById(R.id.nickname_reply);
        messageText = findViewById(R.id.tv_message_reply);
        messageImage = findViewById(R.id.msgImageView_reply);
        replyLine = findViewById(R.id.reply_line);
        closeButton = findViewById(R.id.tv_close);

        // 初始化，默认不显示
        replyLayout.setVisibility(View.GONE);

        // 初始化card 视图
        initCardViews();
        // 初始化Audio 视图
        initAudioViews();
        //初始化文件视图
        initFileViews();
        //初始化视频视图
        initVideoViews();

        //取消回复点击事件
        closeButton.setOnClickListener(this::onCloseClick);
    }

    public final void initCardViews() {
        cardItem = findViewById(R.id.tio_reply_msg_item_card);
        cardAvatar = findViewById(R.id.reply_card_hiv_avatar);
        cardTypeText = findViewById(R.id.reply_card_tv_cardType);
        cardTypeIcon = findViewById(R.id.reply_card_iv_cardType);
        cardUserName = findViewById(R.id.reply_card_tv_usrName);
    }

    public final void initAudioViews() {
        audioItem = findViewById(R.id.tio_reply_msg_item_audio);
        audioContainer = findViewById(R.id.reply_audio_fl_container);
        audioImage = findViewById(R.id.reply_audio_image_left);
        audioDurationText = findViewById(R.id.reply_audio_tv_left);
        // These two layouts are only toggled here and are not kept as fields, so the audio bubble
        // is always drawn in its left-side style.
        LinearLayout leftLayout = findViewById(R.id.reply_audio_ll_left);
        LinearLayout rightLayout = findViewById(R.id.reply_audio_ll_right);

        audioIconRes = R.drawable.audio_voice;
        // 不显示右
        rightLayout.setVisibility(View.GONE);
        // 只显示左
        leftLayout.setVisibility(View.VISIBLE);
    }

    public final void initFileViews() {
        fileItem = findViewById(R.id.tio_reply_msg_item_file);
        fileIcon = findViewById(R.id.iv_fileIcon);
        fileName = findViewById(R.id.tv_fileName);
        fileSize = findViewById(R.id.tv_fileSize);
    }

    public final void initVideoViews() {
        videoItem = findViewById(R.id.tio_reply_msg_item_video);
        videoContent = findViewById(R.id.reply_videoContent);
    }

    /**
     * Text, separator line, image and video are reset to hidden first. Each if then compares the
     * original type, and because the types are distinct, at most one branch renders. Any other
     * type shows only the nickname.
     */
    public void showMessage(MessageModel model) {
        // 预览消息
        replyLayout.setVisibility(View.VISIBLE);
        nicknameText.setText(model.getReplyNick());
        messageText.setVisibility(View.GONE);
        replyLine.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        videoItem.setVisibility(View.GONE);
        // 文本
        if (model.getOriginalType() == MessageType.text) {
            showText(model.getReplyContent());
        }
        // 图片
        if (model.getOriginalType() == MessageType.image) {
            // The reply content holds the quoted message body as JSON, which Gson maps onto the
            // image message fields.
            String text = model.getReplyContent();
            InnerMsgImage innerMsgImage = new Gson().fromJson(text, InnerMsgImage.class);
            showImage(innerMsgImage);
        }
        // 视频
        if (model.getOriginalType() == MessageType.video) {
            String text = model.getReplyContent();
            InnerMsgVideo innerMsgVideo = new Gson().fromJson(text, InnerMsgVideo.class);
            showVideo(innerMsgVideo);
        }
        // 名片
        if (model.getOriginalType() == MessageType.card) {
            String text = model.getReplyContent();
            InnerMsgCard innerMsgCard = new Gson().fromJson(text, InnerMsgCard.class);
            showCard(innerMsgCard);
        }

        if (model.getOriginalType() == MessageType.audio) {
            String msgText = model.getReplyContent();
            InnerMsgAudio innerMsgAudio = new Gson().fromJson(msgText, InnerMsgAudio.class);
            // The reply message id becomes the player tag, tying playback events and clicks to
            // this quoted audio.
            showAudio(innerMsgAudio, model.getReplyMid());
        }

        if (model.getOriginalType() == MessageType.file) {
            // 展示文件
            this.fileMsg = new Gson().fromJson(model.getReplyContent(), InnerMsgFile.class);
            showFile();
        }
        if (model.getOriginalType() == MessageType.call) {
            // The parsed call body must be in callMsg before showCall, because updateCallText and
            // updateCallIcon read the field and stop if it is null.
            this.callMsg = new Gson().fromJson(model.getReplyContent(), InnerMsgCall.class);
            showCall(model, activity);
        }
    }

    /**
     * Works like showMessage, except the nickname comes from opernick and the type is derived from
     * the numeric contenttype through getMessageType.
     */
    public void showPinnedMessage(WxPinnedMsgResp.Data data) {
        // 预览消息
        replyLayout.setVisibility(View.VISIBLE);
        nicknameText.setText(data.opernick);
        messageText.setVisibility(View.GONE);
        replyLine.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        // 文本
        if (getMessageType(data.contenttype) == MessageType.text) {
            showText(data.text);
        }
        // 图片
        if (getMessageType(data.contenttype) == MessageType.image) {
            InnerMsgImage innerMsgImage = new Gson().fromJson(data.text, InnerMsgImage.class);
            showImage(innerMsgImage);
        }
        // 视频
        if (getMessageType(data.contenttype) == MessageType.video) {
            InnerMsgVideo innerMsgVideo = new Gson().fromJson(data.text, InnerMsgVideo.class);
            showVideo(innerMsgVideo);
        }
        // 名片
        if (getMessageType(data.contenttype) == MessageType.card) {
            InnerMsgCard innerMsgCard = new Gson().fromJson(data.text, InnerMsgCard.class);
            showCard(innerMsgCard);
        }

        if (getMessageType(data.contenttype) == MessageType.audio) {
            InnerMsgAudio innerMsgAudio = new Gson().fromJson(data.text, InnerMsgAudio.class);
            // The numeric message id is turned into a string tag by concatenation, so an id of 123
            // becomes the tag "123".
            showAudio(innerMsgAudio,""+data.msgid);
        }

        if (getMessageType(data.contenttype) == MessageType.file) {
            // 展示文件
            this.fileMsg = new Gson().fromJson(data.text, InnerMsgFile.class);
            showFile();
        }
    }

    /**
     * Converts a wire content code into the UI type. Codes that InnerMsgType.from does not
     * recognize come back null and become unknown, and both call variants collapse into the single
     * call type.
     */
    public final MessageType getMessageType(int contenttype) {
        InnerMsgType type = InnerMsgType.from(contenttype);
        if (type == null) {
            return MessageType.unknown;
        }

        switch (type) {
            case TEXT:
                return MessageType.text;
            case AUDIO:
                return MessageType.audio;
            case FILE:
                return MessageType.file;
            case IMAGE:
                return MessageType.image;
            case CARD:
                return MessageType.card;
            case VIDEO:
                return MessageType.video;
            case BLOG:
                return MessageType.blog;
            case TEMPLATE:
                return MessageType.template;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return MessageType.call;
            case RED_PAPER:
                return MessageType.redPaper;
            case JOIN_GROUP_APPLY:
                return MessageType.joinGroupApply;
            default:
                return MessageType.unknown;
        }
    }

    public final void showText(String text) {
        messageText.setVisibility(View.VISIBLE);
        // A null body becomes an empty string, so the renderer always receives non-null text.
        text = text == null ? "" : text;
        TextRenderer.render(messageText, text, 0);
    }

    /**
     * The card view is shown even when the card is null. A cardtype other than 1 or 2 leaves the
     * type label and icon as the layout defines them, and the click listener is attached either
     * way, because onCardClick ignores a null card.
     */
    public final void showCard(InnerMsgCard card) {
        cardItem.setVisibility(View.VISIBLE);
        if (card != null) {
            cardAvatar.loadUrl(card.bizavatar);
            if (card.cardtype == 1) {
                cardTypeText.setText(R.string.personal_card);
                cardTypeIcon.setImageResource(R.drawable.ic_user_card_type_session);
            } else if (card.cardtype == 2) {
                cardTypeText.setText(R.string.group_card);
                cardTypeIcon.setImageResource(R.drawable.ic_group_card_type_session);
            }
            cardUserName.setText(StringUtils.toStringOrEmpty(card.bizname));
        }
        cardItem.setOnClickListener(v -> {
            onCardClick(card, v);
        });
    }

    public final void showImage(InnerMsgImage innerMsgImage) {
        messageImage.setVisibility(View.VISIBLE);
        // The cover URL is loaded with the given width and height so the view can size the
        // thumbnail.
        messageImage.loadSizedImage(innerMsgImage.coverurl, innerMsgImage.width, innerMsgImage.height);
        messageImage.setOnClickListener(v -> {
            // Tapping previews the same cover URL that the thumbnail shows.
            StringEncryptor.getInstance().previewImage(v, innerMsgImage.coverurl);
        });
    }

    public final void showVideo(InnerMsgVideo video) {
        videoItem.setVisibility(View.VISIBLE);
        videoContent.loadSizedImage(video.coverurl, video.width, video.height);
        videoContent.setOnClickListener(v -> {
            // The raw video URL goes through Codec.encode before it is handed to the player
            // activity.
            VideoPlayerActivity.start(v.getContext(), Codec.encode(video.url));
        });
    }

    /**
     * When audio is null, the bubble stays visible but gets no duration, width, listener or click
     * handler.
     */
    public final void showAudio(InnerMsgAudio audio, String tag) {
        audioItem.setVisibility(View.VISIBLE);
        if (audio != null) {
            // 时间
            String duration = String.format(Locale.getDefault(), "%d''", audio.seconds);
            audioDurationText.setText(duration);
            // 宽度
            AudioBubbleUtils.setBubbleWidth(audioContainer, audio.seconds);
            // 播放监听
            AudioPlayer.getInstance().setPlayListener(audioPlayListener, tag);
            // 点击事件
            audioItem.setOnClickListener(v -> {
                onAudioClick(audio, tag, v);
            });
        }
    }

    /**
     * With no file body, the labels are cleared and the generic icon is shown, and no click
     * listener is attached, so tapping does nothing.
     */
    public final void showFile() {
        fileItem.setVisibility(View.VISIBLE);
        if (fileMsg == null) {
            fileName.setText("");
            fileSize.setText("");
            fileIcon.setImageResource(R.drawable.tio_file_icon_other);
        } else {
            fileName.setText(StringUtils.toStringOrEmpty(fileMsg.filename));
            fileSize.setText(FileSizeFormatter.format(fileMsg.size));
            fileIcon.setImageResource(getFileIconRes(fileMsg.fileicontype));

            fileItem.setOnClickListener(v -> {
                onFileClick(v);
            });
        }
    }

    /**
     * The text view is made visible and filled with the hang-up description first, then the call
     * icon is placed beside it.
     */
    public final void showCall(MessageModel model, Context context) {
        messageText.setVisibility(View.VISIBLE);
        updateCallText(model, context);
        updateCallIcon(model);
    }

    /**
     * Your own calls put the right-facing icon after the text, and other people's calls put the
     * left-facing icon before it. A calltype that is neither voice nor video leaves the drawable
     * null, and no icon is set.
     */
    public final void updateCallIcon(MessageModel model) {
        if (callMsg == null) {
            return;
        }
        boolean isSelf = model.isSelf();

        Drawable drawable = null;
        int calltype = callMsg.calltype;
        if (calltype == InnerMsgType.CALL_VIDEO.value) {
            if (isSelf) {
                drawable = ResourceUtils.getDrawable(R.drawable.tio_ic_video_right);
            } else {
                drawable = ResourceUtils.getDrawable(R.drawable.tio_ic_video_left);
            }
        } else if (calltype == InnerMsgType.CALL_AUDIO.value) {
            if (isSelf) {
                drawable = ResourceUtils.getDrawable(R.drawable.tio_ic_audio_right);
            } else {
                drawable = ResourceUtils.getDrawable(R.drawable.tio_ic_audio_left);

            }
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so without this step the
            // icon would have zero size and not appear.
            drawable.setBounds(0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        if (drawable != null) {
            if (model.isSelf()) {
                messageText.setCompoundDrawables(null, null, drawable, null);
            } else {
                messageText.setCompoundDrawables(drawable, null, null, null);
            }
            // Leaves a 4dp gap between the icon and the call text.
            messageText.setCompoundDrawablePadding(SizeUtils.dp2px(4.0F));
        }
    }

    /**
     * When there is no hang-up type, callContent stays null and the text view ends up empty,
     * because toStringOrEmpty turns null into an empty string.
     */
    public final void updateCallText(MessageModel model, Context context) {
        if (callMsg == null) {
            return;
        }

        String callContent = null;
        HangUpType hangup = callMsg.getHangUpType();
        if (hangup != null) {
            boolean isSelf = model.isSelf();

            // Maps the wire call type to the code passed to HangUpType.getDescription: 11 becomes 1
            // (voice), 10 becomes 2 (video), anything else stays 0.
            int callTypeCode = 0; // 未知
            int uiCallType = callMsg.calltype;
            if (uiCallType == InnerMsgType.CALL_AUDIO.value) {
                callTypeCode = 1; // 语音
            } else if (uiCallType == InnerMsgType.CALL_VIDEO.value) {
                callTypeCode = 2; // 视频
            }
            // The description depends on which side placed the call, the call duration in the
            // body, the mapped type code and the context.
            callContent = hangup.getDescription(isSelf, callMsg.duration, callTypeCode, context);
        }
        if (model.isSelf()) {
            messageText.setTextColor(ColorUtils.getColor(R.color.gray_3d3d3d));
        } else {
            messageText.setTextColor(ColorUtils.getColor(R.color.gray_3d3d3d));
        }
        messageText.setText(StringUtils.toStringOrEmpty(callContent));
    }

    /////////////// 交互 /////////////////////////////////////////////////////////////////////////

    // 取消
    private void onCloseClick(View v) {
        dismiss();
    }

    // 卡片点击
    private void onCardClick(InnerMsgCard card, View view) {
        if (card == null) return;
        String bizid = card.bizid;
        int cardtype = card.cardtype;
        if (cardtype == 1) { // user
            UserDetailActivity.start(replyLayout.getContext(), bizid);
        } else if (cardtype == 2) { // group
            BaseReq<Integer> req = new CheckCardJoinGroupReq(bizid, String.valueOf(card.shareFromUid));
            // Tags the request with this dialog, so requests can be matched to it by that tag.
            req.setCancelTag(this);
            req.enqueue(new HttpCallback<Integer>() {
                @Override
                public void onError(String errMsg) {
                    ToastUtil.show(errMsg);
                }

                @Override
                public void onSuccess(Integer integer) {
                    if (integer == 1) {
                        openGroupSession(replyLayout.getContext(), bizid);
                    } else if (integer == 2) {
                        showJoinGroupDialog(replyLayout.getContext(), bizid, String.valueOf(card.shareFromUid));
                    } else {
                        ToastUtil.show("unknown resp: " + integer);
                    }
                }
            });
        }
    }

    // 文件点击
    private void onFileClick(View v) {
        // A file tap never downloads directly; it always goes through the confirmation prompt
        // first.
        confirmDownloadFile(v.getContext());
    }

    // 音频点击
    private void onAudioClick(InnerMsgAudio innerMsgAudio, String tag, View view) {
        // Playback is skipped when there is no body or when the encoded URL is null.
        if (innerMsgAudio == null) return;
        String url = Codec.encode(innerMsgAudio.url);
        if (url == null) return;
        // The same listener and tag that showAudio registered are passed again, so start and stop
        // callbacks animate this bubble.
        AudioPlayer.getInstance().play(audioPlayListener, url, tag);
    }

    /**
     * Field initializers run right after super(context) and before the constructor body, so this
     * listener already exists when showAudio registers it. audioImage is read only when a callback
     * fires.
     */
    public final AudioPlayer.AudioPlayListener audioPlayListener = new AudioPlayer.AudioPlayListener() {
        @Override
        public void onPlayStart() {
            audioImage.showAudioAnimation(audioIconRes, true);
        }

        @Override
        public void onPlayStop() {
            audioImage.showAudioAnimation(audioIconRes, false);
        }
    };

    /**
     * Confirming passes the confirm dialog on to joinGroup, which closes it only after the join
     * succeeds, while cancelling closes it immediately.
     */
    public final void showJoinGroupDialog(Context context, String bizid, String shareFromUid) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context.getString(R.string.is_accept_invite_group));
        builder.setPositiveText(context.getString(R.string.join_group));
        builder.setNegativeText(context.getString(R.string.cancel));
        builder.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm(View v, ConfirmDialog dialog) {
                joinGroup(bizid, shareFromUid, dialog);
            }

            @Override
            public void onCancel(View v, ConfirmDialog dialog) {
                dialog.close();
            }
        });
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.show(context);
    }

    /**
     * The file name is formatted into the activity's prompt string. The context argument only
     * decides where the prompt is shown, and confirming starts the download and then closes the
     * prompt.
     */
    public final void confirmDownloadFile(Context context) {
        if (fileMsg == null) return;
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(String.format(Locale.getDefault(),
                activity.getString(R.string.do_want_download_file), fileMsg.filename));
        builder.setPositiveText(activity.getString(R.string.download));
        builder.setNegativeText(activity.getString(R.string.cancel));
        builder.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm(View v, ConfirmDialog dialog) {
                downloadFile();
                dialog.close();
            }

            @Override
            public void onCancel(View v, ConfirmDialog dialog) {
                dialog.close();
            }
        });
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.show(context);
    }

    public final void downloadFile() {
        if (fileMsg == null) return;
        // Downloads the stored file URL, using the activity passed to the constructor as the
        // download target.
        new FileDownloader().download(fileMsg.url, activity);
    }

    /**
     * A uid of -1 means no logged-in user, so the user gets a toast and no request is sent. On
     * success, the returned session id is toasted, the confirm dialog is closed, and the group
     * session opens in the confirm dialog's context. On error, the prompt stays open.
     */
    public final void joinGroup(String bizid, String shareFromUid, ConfirmDialog confirm) {
        long currUid = UserSession.getUid();
        if (currUid == -1L) {
            ToastUtil.show("currUid is empty");
            return;
        }

        // The current uid, group id and sharer uid are sent as strings, in that order.
        BaseReq<String> req = new JoinGroupReq(String.valueOf(currUid), bizid, shareFromUid);
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(String newSessionId) {
                ToastUtil.show(newSessionId);
                confirm.close();
                openGroupSession(confirm.getDialogContext(), bizid);
            }
        });

    }

    /**
     * Both the card check and a successful join reach the group session through this method, keyed
     * by the group's bizid.
     */
    public final void openGroupSession(Context context, String bizid) {
        GroupSessionActivity.start(context, bizid);
    }

}
