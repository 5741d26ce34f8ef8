/*
 * Abstract model the peer presenter relies on to find an activity's call, work out the peer's uid,
 * and fetch that peer's user info for the view.
 */
package app.call.peer;

import app.lib.base.mvp.BaseModel;
import app.rtc.call.ui.model.CallInfo;
import androidx.fragment.app.FragmentActivity;

public abstract class CallPeerResolver extends BaseModel {

    public abstract CallInfo findCall(FragmentActivity activity);

    public abstract int getPeerUid(FragmentActivity activity);

    public abstract void requestUserInfo(int peerUid, CallPeerView view);
}
