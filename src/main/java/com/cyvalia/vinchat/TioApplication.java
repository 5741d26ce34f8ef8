/*
 * Sets up the process-wide application object and a one-shot 15-second timeout flag. In onCreate
 * it stores itself in the static `instance` for shared Context access, applies the language saved
 * in shared preferences to the resource configuration, and only then hands off to AppInitializer.
 * startTimeoutTimer schedules a task that sets `timeoutFired`, and cancelTimeoutTimer stops the
 * task and timer and clears the flag.
 */
package com.cyvalia.vinchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;

import app.core.AppInitializer;
import app.core.base.utils.AppPreferences;

import com.cyvalia.vinchat.feature.main.MainActivity;

import androidx.multidex.MultiDexApplication;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description ：整个应用的生命周期中，只有一个Application实例
 */
public class TioApplication extends MultiDexApplication {

    /**
     * ********的成员变量********
     */
    public static Context instance;
    /**
     * Each startTimeoutTimer call replaces this field, and cancelTimeoutTimer cancels only the
     * instance held here.
     */
    public Timer          timer;
    public TimerTask      timerTask;
    /**
     * Becomes true 15 s after startTimeoutTimer unless cancelTimeoutTimer runs first;
     * cancelTimeoutTimer always resets it to false.
     */
    public boolean        timeoutFired;

    /**
     * 共用该Context
     */
    public static Context getInstance() {return instance;}

    /**
     * 开启超时定时器，15秒后标记超时
     */
    public void startTimeoutTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                timeoutFired = true;
            }
        };
        // The delay is 15 * 1000 = 15000 ms, and schedule with a single delay runs the task once.
        timer.schedule(timerTask, 15 * 1000);// 15 * 1000
    }

    /**
     * 关闭定时器
     */
    public void cancelTimeoutTimer() {
        // The null checks let cancelTimeoutTimer be called before any timer was ever started.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // The flag is cleared even when the task has already fired.
        timeoutFired = false;
    }

    /**
     * onCreate
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the locale and initializer steps, so code they run can already use
        // getInstance().
        instance = this;

        // 配置更改语言
        Configuration config = getResources().getConfiguration();
        SharedPreferences shared = getSharedPreferences(AppPreferences.FILE_NAME, MODE_PRIVATE);
        // With no saved choice the language falls back to "vi".
        String lang = shared.getString("CURR_LANGUAGE", "vi");
        Locale locale = new Locale(lang);
        // On API 24 and up the LocaleList also becomes the process default; older releases set
        // only the configuration's locale field, leaving Locale.getDefault() unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.locale = locale;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            config.setLayoutDirection(locale);
        }
        // Pushes the edited configuration into the resources, so strings resolve in the chosen
        // language before AppInitializer runs.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // 初始化
        AppInitializer.getInstance().init(this);

    }

    /**
     * MainActivity
     */
    public static void attachMainActivity(MainActivity mainActivity) {

    }
}
