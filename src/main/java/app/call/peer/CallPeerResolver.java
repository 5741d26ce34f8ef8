package app.call.peer;

import app.lib.base.mvp.BaseModel;
import app.rtc.call.ui.model.CallInfo;
import d.n.d.e_2;

/**
 * Model for the peer screen: finds the current call and loads the peer's user info.
 */
public abstract class CallPeerResolver extends BaseModel {

    public abstract CallInfo findCall(e_2 activity);

    public abstract int getPeerUid(e_2 activity);

    public abstract void requestUserInfo(int peerUid, CallPeerView view);
}
