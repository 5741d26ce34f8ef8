/*
 * Lets the settings presenter reach the hosting activity and its view binding.
 */
package app.settings;

import com.cyvalia.vinchat.feature.settings.SettingsActivity;

import app.core.BaseActivity;
import app.lib.base.mvp.BaseView;

public interface SettingsView extends BaseView {
    BaseActivity getActivity();

    SettingsActivity.Views getBinding();
}
