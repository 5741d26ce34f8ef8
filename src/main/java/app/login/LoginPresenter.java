/*
 * Binds a new LoginModelImpl to the given LoginView through the base presenter.
 */
package app.login;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class LoginPresenter extends BaseMvpPresenter<LoginModel, LoginView> {
    public LoginPresenter(LoginView view) {
        super(new LoginModelImpl(), view);
    }
}
