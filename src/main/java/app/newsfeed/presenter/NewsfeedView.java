/*
 * View contract for the newsfeed, giving access to its host activity.
 */
package app.newsfeed.presenter;

import app.core.BaseActivity;
import app.lib.base.mvp.BaseView;

public interface NewsfeedView extends BaseView {
    BaseActivity getHostActivity();
}
