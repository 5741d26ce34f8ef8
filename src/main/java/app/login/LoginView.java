/*
 * Marker view type for the login presenter that adds nothing to BaseView.
 */
package app.login;

import app.lib.base.mvp.BaseView;

public interface LoginView extends BaseView {
}
