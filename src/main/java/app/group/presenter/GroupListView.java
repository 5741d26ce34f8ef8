/*
 * View contract for the group list, giving access to its host activity.
 */
package app.group.presenter;

import app.core.BaseActivity;
import app.lib.base.mvp.BaseView;

public interface GroupListView extends BaseView {
    BaseActivity getHostActivity();
}
