package app.newsfeed.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class AbstractNewsfeedPresenter extends BaseMvpPresenter<NewsfeedBaseModel, NewsfeedView> {
    public AbstractNewsfeedPresenter(NewsfeedView view) {
        // Newsfeed presenters always get a NewsfeedModel; requests go through NewsfeedApi
        // directly.
        super(new NewsfeedModel(), view, true);
    }
}
