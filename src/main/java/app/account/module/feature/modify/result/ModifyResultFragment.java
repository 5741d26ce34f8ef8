/*
 * Shows the result layout whose finish button ends the screen.
 */
package app.account.module.feature.modify.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.vinchat.R;

import app.common.core.base.BaseFragment;

/**
 * Last modify-phone page: tells that the number was changed; finish closes the screen.
 */
public class ModifyResultFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_modify_result, container, false);
        // Finishes the host activity, not just this fragment.
        view.findViewById(R.id.btn_finish).setOnClickListener(v -> getActivity().finish());
        return view;
    }
}
