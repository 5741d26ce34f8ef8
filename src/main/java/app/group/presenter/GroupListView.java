package app.group.presenter;

import app.core.BaseActivity;
import app.mvp.BaseView;

/**
 * View contract; the host activity is used to open group sessions.
 */
public interface GroupListView extends BaseView {
    BaseActivity getHostActivity();
}
