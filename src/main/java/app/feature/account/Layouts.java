package app.feature.account;

import com.cyvalia.vinchat.R;

/**
 * Layout ids of the account feature screens.
 */
public final class Layouts {
    public static final int tBindPhoneActivity = R.layout.activity_t_bind_phone;
    public static final int unregisterActivity = R.layout.activity_unregister;
    public static final int protocolView = R.layout.protocol_view;
}
