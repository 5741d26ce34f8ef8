package app.im.call;

import app.module.call.R;

/**
 * Layout ids of the call bindings' own inflate methods; the same layouts the call module's
 * mapper pairs with those bindings.
 */
public class LayoutIds {
    public static final int audioRequest = R.layout.tio_call_audio_req_fragment;
    public static final int audioNotify = R.layout.tio_call_audio_ntf_fragment;
    public static final int jitsiRequest = R.layout.tio_call_jitsi_req_fragment;
    public static final int jitsiNotify = R.layout.tio_call_jisi_ntf_fragment;
}
