package app.core.im;

import com.cyvalia.vinchat.R;

/**
 * Captions of the message types that show no text of their own (by content type ct).
 */
public class WxMessageTypes {
    public static final int sharedFile = R.string.shared_file;
    public static final int sharedSound = R.string.shared_sound;
    public static final int sharedVideo = R.string.shared_video;
    public static final int sharedPicture = R.string.shared_picture;
    public static final int sharedCard = R.string.shared_card;
    public static final int videoCall = R.string.msg_type_video_call;
    public static final int audioCall = R.string.msg_type_audio_call;
    public static final int redPaper = R.string.msg_type_red_paper;
    public static final int joinApply = R.string.msg_type_join_apply;
    public static final int template = R.string.msg_type_template;
}
