/*
 * Hands the inherited helper activity the SocialHelper stored on SocialHolder.INSTANCE, so it
 * reuses that shared instance.
 */
package com.cyvalia.vinchat.wxapi;

import com.nortanex.social.SocialHelper;
import com.nortanex.social.WXHelperActivity;

import app.module.social.SocialHolder;

public class WXEntryActivity extends WXHelperActivity {

    @Override
    public SocialHelper getSocialHelper() {
        return SocialHolder.INSTANCE.socialHelper;
    }
}
