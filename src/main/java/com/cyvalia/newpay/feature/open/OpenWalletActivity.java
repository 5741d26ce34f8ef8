package com.cyvalia.newpay.feature.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvalia.vinchat.R;

/**
 * The wallet's "open wallet" screen: there is no payment service, so the
 * wallet stays unopened and the screen says so.
 */
public class OpenWalletActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_wallet_activity);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.wallet_not_opened);
    }
}
