package app.account.main.mvp.retrievepwd;

import app.lib.base.mvp.BaseView;

/**
 * First step of retrieving a password: the account is entered.
 */
public interface RetrievePwdView extends BaseView {
}
