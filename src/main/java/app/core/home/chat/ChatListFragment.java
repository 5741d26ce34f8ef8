/*
 * Inflates its view binding and builds the adapter over the binding's RecyclerView. It loads the
 * conversation list once on creation and again on each pull-to-refresh. Tapping a row opens the
 * group or one-to-one session screen, passing the row's bizid.
 */
package app.core.home.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.vinchat.feature.home.chat.adapter.ChatAdapter;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.common.core.base.BaseFragment;
import app.databinding.TioChatFragmentBinding;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 会话列表：最近的私聊和群聊，点击进入会话
 */
public class ChatListFragment extends BaseFragment {
    public TioChatFragmentBinding binding;
    public ChatAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TioChatFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ChatAdapter(binding.recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> openChat(adapter.getItem(position)));
        // Refresh calls the same reload as the first load, so both take one path.
        binding.refreshView.setOnRefreshListener(this::reload);
        reload();
    }

    public void reload() {
        BaseReq<ChatListResp> req = new ChatListReq();
        // The tag lets onDestroyView cancel this call through ApiClient.cancel.
        req.setCancelTag(this);
        ApiClient.send(req, new HttpCallback<ChatListResp>() {
            @Override
            public void onSuccess(ChatListResp chats) {
                adapter.setNewData(chats);
            }

            @Override
            public void onFinish() {
                // The refresh spinner is stopped here rather than in onSuccess, so it clears
                // whenever the callback reports that the call finished.
                super.onFinish();
                binding.refreshView.setRefreshing(false);
            }
        });
    }

    /**
     * Groups open the group session, everything else the one-to-one session.
     */
    private void openChat(ChatListResp.List chat) {
        // Only chatmode 2 opens the group session. Any other value is handled as one-to-one; for
        // example, a row with chatmode 1 opens P2PSessionActivity with its bizid.
        if (chat.chatmode == 2) {
            GroupSessionActivity.start(getActivity(), chat.bizid);
        } else {
            P2PSessionActivity.start(getActivity(), chat.bizid);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment.
        ApiClient.cancel(this);
        super.onDestroyView();
    }
}
