/*
 * Binds a ForbiddenService model to BaseMvpPresenter, passing null as the second argument and the
 * caller's cache flag.
 */
package app.group.moderation;

import androidx.annotation.NonNull;

import app.lib.base.mvp.BaseMvpPresenter;
import app.lib.base.mvp.BaseView;

public abstract class ForbiddenServicePresenter extends BaseMvpPresenter<ForbiddenService, BaseView> {
    public ForbiddenServicePresenter(@NonNull ForbiddenService model, boolean isCacheEnabled) {
        super(model, null, isCacheEnabled);
    }
}
