package com.nortanex.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat opens to answer the app: it hands WeChat's answer to getSocialHelper() and
 * closes. Without a helper (nothing was shared from this process) it only closes.
 */
public abstract class WXHelperActivity extends Activity implements IWXAPIEventHandler {

    public abstract SocialHelper getSocialHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        SocialHelper helper = getSocialHelper();
        if (helper == null || !helper.getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        SocialHelper helper = getSocialHelper();
        if (helper != null) {
            helper.onWXResp(resp);
        }
        finish();
    }
}
