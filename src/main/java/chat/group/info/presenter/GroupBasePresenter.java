package chat.group.info.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

/**
 * Binds a GroupPresenter model to a GroupView screen.
 */
public abstract class GroupBasePresenter extends BaseMvpPresenter<GroupPresenter, GroupView> {
    public GroupBasePresenter(GroupPresenter model, GroupView view) {
        super(model, view);
    }
}
