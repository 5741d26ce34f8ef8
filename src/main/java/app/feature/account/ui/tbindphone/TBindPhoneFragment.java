package app.feature.account.ui.tbindphone;

import app.account.core.feature.bindphone.BindPhoneFragment;
import app.client.base.Navigator;

/**
 * Phone binding after a third-party login: once bound, the app goes on to the main screen.
 */
public class TBindPhoneFragment extends BindPhoneFragment {

    @Override
    public void onBindSuccess() {
        Navigator.getInstance().openMain(getActivity());
        getActivity().finish();
    }
}
