/*
 * Declares the settings model contract. It covers two flag updates and a current-user fetch that
 * report through DataCallback, plus a synchronous lookup of a build-time string from a Context.
 */
package app.settings;

import android.content.Context;

import com.nortanex.httpclient.model.response.UserCurrResp;

import app.lib.base.mvp.BaseModel;

public abstract class SettingsModel extends BaseModel {
    public abstract void updateSearchFlag(boolean checked, DataCallback<String> listener);

    public abstract void updateValidFlag(boolean checked, DataCallback<String> listener);

    public abstract void loadUserCurr(DataCallback<UserCurrResp> listener);

    public abstract String getBuildTime(Context context);
}
