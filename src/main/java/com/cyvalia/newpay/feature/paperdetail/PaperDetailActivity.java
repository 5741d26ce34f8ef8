/*
 * Shows one red paper's status. start puts the paper uuid into the intent, and onCreate reads it
 * back, asks the server for the status and writes the answer into the wallet layout's text view.
 * The request's cancel tag is the activity, the same object onDestroy hands to ApiClient.cancel.
 */
package com.cyvalia.newpay.feature.paperdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.PayRedStatusReq;
import com.nortanex.httpclient.model.response.PayRedStatusResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * The wallet's red-paper detail screen: shows the red paper's status.
 */
public class PaperDetailActivity extends AppCompatActivity {

    public static void start(Context context, String paperUuid) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        // The "uuid" key must match the one onCreate reads; without the extra the request is built
        // with a null uuid.
        intent.putExtra("uuid", paperUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_wallet_activity);
        TextView content = findViewById(R.id.tv_content);
        PayRedStatusReq req = new PayRedStatusReq(getIntent().getStringExtra("uuid"));
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<PayRedStatusResp>() {
            @Override
            public void onSuccess(PayRedStatusResp data) {
                // A code of 2 shows the same text as the open-wallet screen; any other code shows
                // status and sub-status joined by one space.
                content.setText(data.getCode() == 2 ? getString(R.string.wallet_not_opened)
                        : data.getStatus() + " " + data.getSubStatus());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.cancel(this);
    }
}
