/*
 * Screen that deletes the account. A tap on the unregister button is refused with a toast until
 * the check box is ticked. Otherwise an UnregisterReq tagged with this fragment goes out, and on
 * success the session is cleared and the app's launch activity starts in a new, cleared task.
 * onDestroyView passes the same tag to ApiClient.cancel.
 */
package app.feature.account.ui.unregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.UnregisterReq;

import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;
import app.lib.account.session.UserSession;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * Delete the account: the user confirms with the check box, the server removes the account and
 * the app starts again from its launcher, logged out.
 */
public class UnregisterFragment extends BaseFragment {
    public CheckBox agreeCheckBox;

    public static UnregisterFragment newInstance() {
        return new UnregisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unregister, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is set only here, so onUnregisterClick depends on onViewCreated having run
        // first.
        agreeCheckBox = view.findViewById(R.id.cb_agree);
        view.findViewById(R.id.btn_unregister).setOnClickListener(this::onUnregisterClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ApiClient.cancel gets the same tag that each unregister request sets, so it is tied to
        // this view's lifetime.
        ApiClient.cancel(this);
    }

    public void onUnregisterClick(View view) {
        // An unchecked box stops here and sends no request.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.show(getString(R.string.unregister_agree_empty));
            return;
        }
        UnregisterReq req = new UnregisterReq();
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.show(getString(R.string.unregister_success));
                // The session is cleared before the restart, so the launch activity starts logged
                // out.
                UserSession.clear();
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                // NEW_TASK together with CLEAR_TASK removes the activities of the current task
                // before the launch activity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
