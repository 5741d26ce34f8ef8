package chat.group.info.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

/**
 * Binds a GroupInfoModel to a GroupView screen.
 */
public abstract class GroupBasePresenter extends BaseMvpPresenter<GroupInfoModel, GroupView> {
    public GroupBasePresenter(GroupInfoModel model, GroupView view) {
        super(model, view);
    }
}
