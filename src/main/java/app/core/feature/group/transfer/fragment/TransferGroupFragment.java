/*
 * Lists group members in a RecyclerView. After a confirm dialog, it sends a transfer request that
 * names the tapped member's uid as the new owner. The group id travels in the fragment arguments
 * under "groupId", which newInstance sets and both requests read. Both requests are tagged with
 * the fragment, and onDestroyView passes that tag to ApiClient.cancel.
 */
package app.core.feature.group.transfer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.transfergroup.fragment.adapter.TransferGroupAdapter;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.TransferGroupReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;
import app.kit.utils.widget.dialog.text.ConfirmDialog;
import app.lib.account.session.UserSession;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 转让群主: the group's members (without the owner); tapping one and confirming makes them owner.
 */
public class TransferGroupFragment extends BaseFragment {
    /**
     * Created with the fragment; search returns at once until onViewCreated has built the adapter.
     */
    public final SearchPresenter searchPresenter = new SearchPresenter();
    private TransferGroupAdapter adapter;

    public static TransferGroupFragment newInstance(String groupId) {
        TransferGroupFragment fragment = new TransferGroupFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    private String getGroupId() {
        // Throws if the fragment has no arguments, so create it through newInstance.
        return getArguments().getString("groupId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_transfer_group_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TransferGroupAdapter();
        recyclerView.setAdapter(adapter);
        // The member is taken from the adapter's data at click time, so after a refresh, positions
        // map to the new rows.
        adapter.setOnItemClickListener((a, v, position) -> confirmTransfer(adapter.getData().get(position)));
        // First load with no keyword; later searches reuse the same presenter and adapter.
        searchPresenter.search(null);
    }

    private void confirmTransfer(GroupUserListResp.GroupMember member) {
        // The member's nick fills the transfer_group_confirm format string.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getString(R.string.transfer_group_confirm, member.nick));
        builder.setPositiveText(getString(R.string.sure));
        builder.setNegativeText(getString(R.string.cancel));
        builder.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm(View view, ConfirmDialog dialog) {
                // The dialog closes before the request is sent. Only onSuccess is overridden, so a
                // failed transfer shows nothing from this class.
                dialog.close();
                TransferGroupReq req = new TransferGroupReq(getGroupId(), String.valueOf(member.uid));
                req.setCancelTag(TransferGroupFragment.this);
                req.enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.show(getString(R.string.transfer_group_success));
                        // On success the whole host activity finishes, not only this fragment.
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onCancel(View view, ConfirmDialog dialog) {
                dialog.close();
            }
        });
        builder.build().show(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiClient.cancel(this);
    }

    /**
     * Loads the members whose nick contains the keyword (all for null).
     */
    public class SearchPresenter {
        public void search(String keyword) {
            if (adapter == null) return;
            // Sends the current user's uid, the group id and the keyword; setResults also receives
            // the keyword.
            GroupUserListReq req = new GroupUserListReq(String.valueOf(UserSession.getUid()), getGroupId(), keyword);
            req.setCancelTag(TransferGroupFragment.this);
            req.enqueue(new HttpCallback<GroupUserListResp>() {
                @Override
                public void onSuccess(GroupUserListResp resp) {
                    adapter.setResults(resp, keyword);
                }
            });
        }
    }
}
