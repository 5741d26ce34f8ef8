/*
 * Binds the dispatch presenter to its CallFeatureBase model and CallFeatureView, handing the
 * isSync flag to BaseMvpPresenter unchanged.
 */
package app.call.dispatch;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class CallFeaturePresenterBase extends BaseMvpPresenter<CallFeatureBase, CallFeatureView> {

    public CallFeaturePresenterBase(CallFeatureBase callFeatureBase, CallFeatureView callFeatureView, boolean isSync) {
        super(callFeatureBase, callFeatureView, isSync);
    }
}
