/*
 * Hosts the friends page through data binding: the binding from onCreateView is handed to a
 * ContactSyncPresenter, which builds the list, sets up refresh and loads contacts. reload and
 * onContactPermissionResult let other code reach the presenter, and both do nothing until it
 * exists. On view destruction ApiClient.cancel is given the presenter, and then the presenter is
 * detached.
 */
package app.friend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;

import app.common.core.base.BaseFragment;
import app.databinding.FriendListBinding;
import app.friend.list.ActivityView;
import app.friend.list.ContactSyncPresenter;
import app.newsfeed.api.ApiClient;

/**
 * 好友列表: the friends page of the contacts tab (requests row, phonebook sync, friends).
 */
public class FriendFragment extends BaseFragment implements ActivityView {
    private FriendListBinding binding;
    private ContactSyncPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the presenter is only built later, in
        // onActivityCreated, from this same binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.tio_friend_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ContactSyncPresenter(this, binding);
        presenter.initList();
        presenter.initRefresh();
        presenter.refreshContacts();
    }

    public void reload() {
        // A reload that arrives before onActivityCreated has built the presenter is dropped, not
        // queued.
        if (presenter != null) presenter.refreshContacts();
    }

    /**
     * Called by the host activity with the answer to the contacts permission request (1001).
     */
    public void onContactPermissionResult(boolean granted) {
        // A denied permission does nothing; the phonebook is read only when access is granted and
        // the presenter already exists.
        if (granted && presenter != null) presenter.readContactList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiClient.cancel(presenter);
        presenter.detachView();
    }
}
