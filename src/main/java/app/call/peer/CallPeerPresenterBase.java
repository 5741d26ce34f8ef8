/*
 * Binds the peer presenter to its CallPeerResolver model and CallPeerView, handing the isSync flag
 * to BaseMvpPresenter unchanged.
 */
package app.call.peer;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class CallPeerPresenterBase extends BaseMvpPresenter<CallPeerResolver, CallPeerView> {

    public CallPeerPresenterBase(CallPeerResolver callPeerResolver, CallPeerView callPeerView, boolean isSync) {
        super(callPeerResolver, callPeerView, isSync);
    }
}
