package app.module.social;

import com.nortanex.social.SocialHelper;

/**
 * The SocialHelper of the share in progress, for WeChat's answer (WXEntryActivity) to reach it.
 */
public class SocialHolder {
    public static final SocialHolder INSTANCE = new SocialHolder();

    public SocialHelper socialHelper;
}
