/*
 * Lets the user choose Vietnamese or English and applies the choice across the app. The pending
 * locale is held in a field that starts from the stored "CURR_LANGUAGE" preference, default "vi".
 * Tapping a language row only changes that field and the check marks; nothing is saved until the
 * set-language label is tapped. applyLocale then stores the language code, rewrites the resource
 * configuration and calls onConfigurationChanged, which relaunches the app's launch activity.
 */
package com.cyvalia.vinchat.feature.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import com.cyvalia.vinchat.R;

import androidx.databinding.DataBindingUtil;

import app.core.BaseActivity;
import app.databinding.LanguageBinding;
import app.core.base.utils.AppPreferences;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageActivity.class);
        context.startActivity(starter);
    }

    public LanguageBinding binding;

    public Locale locale;

    public LanguageActivity() {
        // Runs at construction, before onCreate, so the pending locale starts as the language
        // already saved.
        this.locale = new Locale(AppPreferences.getString("CURR_LANGUAGE", "vi"));
    }


    public final void initViews() {
        // A check mark shows only on an exact "vi" or "en" match, so any other stored code hides
        // both.
        binding.vnCheck.setVisibility(AppPreferences.getString("CURR_LANGUAGE", "vi").equals("vi") ? View.VISIBLE : View.INVISIBLE);
        binding.enCheck.setVisibility(AppPreferences.getString("CURR_LANGUAGE", "vi").equals("en") ? View.VISIBLE : View.INVISIBLE);

        binding.setLanguageLabel.setOnClickListener(v -> {
            onCurrentLanguageClick(v);
        });

        binding.enLanguageRow.setOnClickListener(v -> {
            onEnglishClick(v);
        });


        binding.vnLanguageRow.setOnClickListener(v -> {
            onVietnameseClick(v);
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Every call rebuilds the app from its launch activity, including the direct call from
        // applyLocale, so screens reload with the new resources.
        Intent intent = getBaseContext().getPackageManager()
            .getLaunchIntentForPackage(getBaseContext().getPackageName());

        // These flags ask Android to drop the existing activities rather than return to them with
        // the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.language_activity);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Check marks are reset from the saved preference, not from the pending locale field, so
        // an unapplied row tap is no longer shown after returning to the screen.
        binding.vnCheck.setVisibility(AppPreferences.getString("CURR_LANGUAGE", "vi").equals("vi") ? View.VISIBLE : View.INVISIBLE);
        binding.enCheck.setVisibility(AppPreferences.getString("CURR_LANGUAGE", "vi").equals("en") ? View.VISIBLE : View.INVISIBLE);
        super.onResume();
    }

    private void onVietnameseClick(View view) {
        // Only the pending choice changes here; the preference is written later in applyLocale.
        this.locale = new Locale("vi");

        binding.vnCheck.setVisibility(View.VISIBLE);
        binding.enCheck.setVisibility(View.INVISIBLE);
    }

    private void onEnglishClick(View view) {
        this.locale = new Locale("en");
        binding.vnCheck.setVisibility(View.INVISIBLE);
        binding.enCheck.setVisibility(View.VISIBLE);
    }

    private void onCurrentLanguageClick(View view) {
        applyLocale(this.locale);
    }

    public final void applyLocale(Locale locale) {
        // Saved first, so the relaunched activities and this activity's constructor read the new
        // code.
        AppPreferences.putString("CURR_LANGUAGE", locale.getLanguage());

        // The current configuration object is edited and then pushed back through
        // updateConfiguration below.
        Configuration config = getResources().getConfiguration();
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 24 and above use a LocaleList and also set the process-wide default list; older
        // versions only have the single locale field.
        if (sdkVersion >= android.os.Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.locale = locale;
        }

        // From API 25 the layout direction follows the locale. The resources are updated in
        // place on every version.
        if (sdkVersion >= android.os.Build.VERSION_CODES.N_MR1) {
            config.setLayoutDirection(locale);
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Restarts the app so the new language takes effect
        onConfigurationChanged(config);
    }
}
