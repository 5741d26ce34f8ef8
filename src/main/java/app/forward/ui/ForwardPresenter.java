/*
 * Runs the forward screen. forward builds a request from four strings and enqueues it. On success
 * it toasts a localized confirmation and finishes the view's activity; on error it toasts the
 * message it gets. The other methods work on the view directly: an input change sets or clears the
 * message, and submitForward enables input, hides the keyboard, resets the view and clears the
 * message. sendPayload pairs a message with a target read from the view and hands the payload back
 * through onForwardReady. The event bus flag is false for this presenter.
 */
package app.forward.ui;

import com.cyvalia.vinchat.R;

import app.forward.payload.ForwardMessage;
import app.forward.payload.ForwardPayload;
import app.forward.payload.ForwardTarget;
import com.blankj.utilcode.util.StringUtils;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.callback.HttpCallback;

public class ForwardPresenter extends ForwardPresenterBase {
    public ForwardPresenter(ForwardView view) {
        super(new DefaultForwardRequestFactory(), view, false);
    }

    public void forward(String title,
                        String subtitle,
                        String imageUrl,
                        String link) {

        getModel()
                .createRequest(
                        title,
                        subtitle,
                        imageUrl,
                        link
                )
                .rxEnqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(getView().getActivity().getString(R.string.forward_success));
                        // The screen closes only after success; onError leaves the activity open
                        // with its input in place.
                        getView().getActivity().finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    public void submitForward() {
        getView().enableInput();
        getView().hideKeyboard();
        getView().resetView();
        getView().clearMessage();
    }

    public void onInputChanged(CharSequence s) {
        // StringUtils.isEmpty counts only null and zero length as empty, so a whitespace-only
        // string such as " " still goes to setMessage.
        if (StringUtils.isEmpty(s)) {
            getView().clearMessage();
        } else {
            getView().setMessage(s.toString());
        }
    }

    public void sendPayload(ForwardMessage message) {
        // The target's name comes from getMessageText, the view's current message text, not from a
        // separate name field.
        ForwardTarget target = new ForwardTarget(
                getView().getTargetId(),
                getView().getMessageText()
        );

        ForwardPayload payload = new ForwardPayload(
                message,
                target
        );

        getView().onForwardReady(payload);
    }
}
