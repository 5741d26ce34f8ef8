/*
 * Settings screen split into view and presenter: onCreate inflates the layout, gathers its views
 * into Views, then creates the presenter and calls bindView, which reaches the views through
 * getBinding; only the password row is wired here directly. onDestroy detaches the presenter,
 * ending that link.
 */
package com.cyvalia.vinchat.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyvalia.vinchat.R;

import app.client.base.Navigator;
import app.core.BaseActivity;
import app.settings.SettingsPresenterImpl;
import app.settings.SettingsView;

/**
 * Settings screen: the presenter wires every row and switch through {@link Views}.
 */
public class SettingsActivity extends BaseActivity implements SettingsView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public Views views;
    public SettingsPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_settings_activity);
        // Views must be built after setContentView, or every lookup would be null, and before
        // bindView, since the presenter reads them through getBinding.
        views = new Views(this);
        presenter = new SettingsPresenterImpl(this);
        presenter.bindView();
        findViewById(R.id.item_modifyPwd).setOnClickListener(v -> Navigator.getInstance().openModifyPwd(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop this screen once it is destroyed.
        presenter.detachView();
    }

    @Override
    public Views getBinding() {
        return views;
    }

    /**
     * The views of tio_settings_activity that the presenter uses.
     */
    public static class Views {
        public final View itemShare;
        public final View itemInDevelopment;
        public final View itemAbout;
        public final View itemModify;
        public final View itemLanguage;
        public final View itemLockScreen;
        public final TextView tvVersion;
        public final TextView tvLanguage;
        public final SwitchCompat switchValid;
        public final SwitchCompat switchSearch;
        public final SwitchCompat switchMsgRemind;
        public final SwitchCompat switchEncryption;

        /**
         * Each view is looked up once; an id missing from tio_settings_activity leaves its field
         * null.
         */
        public Views(Activity activity) {
            itemShare = activity.findViewById(R.id.item_share);
            itemInDevelopment = activity.findViewById(R.id.item_inDevelopment);
            itemAbout = activity.findViewById(R.id.item_about);
            itemModify = activity.findViewById(R.id.item_modify);
            itemLanguage = activity.findViewById(R.id.item_language);
            itemLockScreen = activity.findViewById(R.id.item_lockScreen);
            tvVersion = activity.findViewById(R.id.tv_version);
            tvLanguage = activity.findViewById(R.id.tv_language);
            switchValid = activity.findViewById(R.id.switch_valid);
            switchSearch = activity.findViewById(R.id.switch_search);
            switchMsgRemind = activity.findViewById(R.id.switch_msgRemind);
            switchEncryption = activity.findViewById(R.id.switch_encryption);
        }
    }
}
