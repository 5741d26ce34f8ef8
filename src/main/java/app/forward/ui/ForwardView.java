/*
 * The presenter reads the host activity, target id and message text through this contract. It also
 * pushes input, keyboard, message and payload state back to the view.
 */
package app.forward.ui;

import android.app.Activity;

import app.forward.payload.ForwardPayload;
import app.lib.base.mvp.BaseView;

public interface ForwardView extends BaseView {
    void onForwardReady(ForwardPayload payload);

    Activity getActivity();

    String getTargetId();

    String getMessageText();

    void hideKeyboard();

    void enableInput();

    void clearMessage();

    void resetView();

    void setMessage(String text);
}
