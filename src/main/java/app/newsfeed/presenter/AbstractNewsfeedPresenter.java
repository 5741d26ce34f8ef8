package app.newsfeed.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class AbstractNewsfeedPresenter extends BaseMvpPresenter<NewsfeedPresenterBase, NewsfeedView> {
    public AbstractNewsfeedPresenter(NewsfeedView view) {
        // Newsfeed presenters always get a NewsfeedLoader; requests go through NewsfeedApi
        // directly.
        super(new NewsfeedLoader(), view, true);
    }
}
