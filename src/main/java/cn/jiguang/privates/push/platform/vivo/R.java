package cn.jiguang.privates.push.platform.vivo;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int jiguang_privates_channel_high = 0x7f1201f6;
        public static final int jiguang_privates_channel_low = 0x7f1201f7;
        public static final int jiguang_privates_channel_normal = 0x7f1201f8;

        private string() {
        }

    }

}
