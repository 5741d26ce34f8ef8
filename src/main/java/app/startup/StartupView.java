/*
 * Startup screen contract: host activity, login or main navigation, and finishing.
 */
package app.startup;

import app.core.BaseActivity;
import app.lib.base.mvp.BaseView;

public interface StartupView extends BaseView {
    BaseActivity getActivity();

    void navigateToMain();

    void finish();

    void navigateToLogin();
}
