package app.core.im;

import com.cyvalia.vinchat.R;

/**
 * Captions of the message types that show no text of their own (by content type ct).
 */
public class WxMessageTypes {
    public static final int typeText3 = R.string.shared_file;
    public static final int typeText4 = R.string.shared_sound;
    public static final int typeText5 = R.string.shared_video;
    public static final int typeText6 = R.string.shared_picture;
    public static final int typeText9 = R.string.shared_card;
    public static final int typeText10 = R.string.msg_type_video_call;
    public static final int typeText11 = R.string.msg_type_audio_call;
    public static final int typeText12 = R.string.msg_type_red_paper;
    public static final int typeText13 = R.string.msg_type_join_apply;
    public static final int typeText88 = R.string.msg_type_template;
}
