/*
 * Base presenter for group lists that pairs each view with a new GroupListLoader.
 */
package app.group.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class AbstractGroupPresenter extends BaseMvpPresenter<GroupListModel, GroupListView> {
    public AbstractGroupPresenter(GroupListView view) {
        super(new GroupListLoader(), view, true);
    }
}
