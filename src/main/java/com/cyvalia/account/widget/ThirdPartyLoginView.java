package com.cyvalia.account.widget;

import android.content.Intent;

/**
 * Stands in for the third-party sign-in SDK behind the login screens: no such SDK is part of this
 * build, so there is no sign-in result to hand on.
 */
public class ThirdPartyLoginView {

    /**
     * Receives the login screen's activity results meant for the sign-in SDK.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
