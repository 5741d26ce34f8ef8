package h.d0.a.k.modify;

import app.lib.base.mvp.BaseView;

/**
 * Modify-phone view; displayTip is its only added callback.
 */
public interface ModifyPhoneView extends BaseView {

    void displayTip();
}
