package app.lib.im.config;

/**
 * How the open call screen wants its call: type 1 audio, 2 video (a video call uses the speaker).
 */
public class CallConfig {
    public final int type;

    public CallConfig(int type) {
        this.type = type;
    }

    public boolean isVideo() {
        return type == 2;
    }
}
