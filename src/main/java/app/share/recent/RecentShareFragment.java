/*
 * Shows the current user's recent chats in a list and hands a tapped chat to the hosting share
 * activity as a share target. The binding is created in onCreateView. onActivityCreated then
 * builds the adapter on that binding before requesting the chat list. On success the response
 * replaces the adapter data; on error the message is shown as a toast.
 */
package app.share.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvalia.vinchat.feature.share.friend.ShareFriendActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import app.databinding.FragmentShareMsgRecentBinding;
import app.client.main.feature.share.friend.model.ShareTarget;
import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.callback.HttpCallback;

public class RecentShareFragment extends BaseFragment {
    public FragmentShareMsgRecentBinding binding;
    public RecentShareAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run before loadChatList, because the request's success callback writes
        // into adapter.
        initAdapter();
        loadChatList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareMsgRecentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns null when the fragment is hosted by another activity or is detached, since
     * instanceof is false for null.
     */
    public final ShareFriendActivity findShareActivity() {
        if (getActivity() instanceof ShareFriendActivity) {
            return ((ShareFriendActivity) getActivity());
        } else {
            return null;
        }
    }

    public final void loadChatList() {
        BaseReq<ChatListResp> req = new ChatListReq();
        // Tagging the request with this fragment lets it be cancelled by that tag.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<ChatListResp>() {
            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(ChatListResp data) {
                adapter.setNewData(data);
            }
        });
    }

    public final void initAdapter() {
        adapter = new RecentShareAdapter(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ShareFriendActivity activity = findShareActivity();
                if (activity != null) {
                    // Reads the row at the clicked position from the fragment's adapter field
                    // rather than the callback parameter. Taps are ignored when no share activity
                    // hosts the fragment.
                    final ChatListResp.List data = RecentShareFragment.this.adapter.getData().get(position);
                    activity.onTargetSelected(toShareTarget(data));
                }
            }

            // chatmode 1 carries the id as the third argument, any other mode as the fourth
            public final ShareTarget toShareTarget(ChatListResp.List chat) {
                return new ShareTarget(chat.avatar, chat.name, chat.chatmode == 1 ? chat.bizid : null,
                        chat.chatmode == 1 ? null : chat.bizid);
            }
        });
    }
}
