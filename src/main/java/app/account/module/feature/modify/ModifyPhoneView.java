/*
 * View contract for the phone-change screen, with one callback for showing a tip.
 */
package app.account.module.feature.modify;

import app.lib.base.mvp.BaseView;

public interface ModifyPhoneView extends BaseView {

    void displayTip();
}
