/*
 * Contract the hosting activity fulfils for CallFeaturePresenter. It supplies the activity and up
 * to three call inputs, a request, a notification and a Jitsi notification; the presenter treats
 * null as absent. It also supplies the binding whose root layout hosts the chosen fragment, and a
 * way to show that fragment.
 */
package app.call.dispatch;

import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

import app.lib.base.mvp.BaseView;
import app.lib.android.activity.ActivityContext;
import app.common.core.base.BaseFragment;
import app.databinding.layout.TioCallActivityBinding;
import app.rtc.call.ui.model.CallInfo;
import app.rtc.call.ui.model.CallNotify;

public interface CallFeatureView extends BaseView {

    ActivityContext getActivity();

    CallInfo getCallRequest();

    CallNotify getCallNotify();

    WxCallOU_CallNtf getJitsiNotify();

    TioCallActivityBinding getBinding();

    void showFragment(BaseFragment fragment);
}
