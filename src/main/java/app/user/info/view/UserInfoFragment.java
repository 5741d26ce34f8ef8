/*
 * Shows a friend's profile for the uid passed in its arguments and acts as the ProfileView for a
 * ProfilePresenter. onCreateView inflates the binding, and onActivityCreated then creates the
 * presenter and clears the view, which also wires the click handlers. Every onStart reloads the
 * user info, and onDestroyView detaches the presenter. Clicks go to the presenter to edit the
 * remark or delete the friend, or open a one-to-one chat.
 */
package app.user.info.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.httpclient.model.response.UserInfoResp;

import common.util.DisplayText;
import app.common.core.base.BaseFragment;
import app.databinding.TioFriendInfoFragmentBinding;
import app.user.info.presenter.ProfilePresenter;
import app.user.info.presenter.ProfileView;
import app.utils.StringEncryptor;
import com.blankj.utilcode.util.StringUtils;

import java.util.Locale;

// 用户资料
public class UserInfoFragment extends BaseFragment implements ProfileView {

    private TioFriendInfoFragmentBinding binding;
    private ProfilePresenter presenter;

    /**
     * The uid is stored under "userId", the key getUid reads back.
     */
    public static BaseFragment newInstance(String uid) {
        BaseFragment ret = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("userId", uid);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding already exists here, because onCreateView runs before onActivityCreated, so
        // clearUserInfo can use it.
        presenter = new ProfilePresenter(this);
        presenter.initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tio_friend_info_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the info is fetched again when the user returns from
        // ModifyActivity.
        presenter.loadUserInfo();
    }

    // 点击-修改备注.
    private void onRemarkClicked(View view) {
        presenter.modifyRemarkName(view.getContext(), getUid());
    }

    // 点击-删除好友.
    private void onAddFriendClicked(View view) {
        // Passes the tapped view so the presenter can disable it during the request.
        presenter.onDeleteClick(view);
    }

    // 点击-发消息.
    private void onMessageClicked(View view) {
        P2PSessionActivity.start(getHostActivity(), getUid());
    }

    // [接口实现]获取用户的 uid.
    @Override
    public String getUid() {
        // Depends on the arguments set by newInstance.
        return getArguments().getString("userId");
    }

    // [接口实现]清空用户信息.
    @Override
    public void clearUserInfo() {
        // Besides blanking the fields, this method installs the click listeners, so the buttons do
        // nothing until initView has run.
        binding.avatarView.loadUrl(null);
        binding.nameView.setText("");
        binding.remarkView.setText("");
        binding.remarkView.setOnClickListener(this::onRemarkClicked);
        binding.nickView.setText("");
        binding.regionView.setText("");
        binding.signLayout.setVisibility(View.GONE);
        binding.signView.setText("");
        binding.deleteFriendView.setOnClickListener(this::onAddFriendClicked);
        binding.sendMessageView.setOnClickListener(this::onMessageClicked);
    }

    // [接口实现]展示用户信息.
    @Override
    public void showUserInfo(UserInfoResp data) {

        binding.avatarView.loadUrl(data.avatar);
        StringEncryptor.getInstance().bind(binding.avatarView, data.avatar);

        // 展示: 对方昵称(有备注显示备注, 否则显示昵称).
        String info = StringUtils.null2Length0(data.nick);
        // Example: nick "Ann" with an empty remark shows "Ann"; a remark of "Boss" shows "Boss"
        // instead.
        if (!TextUtils.isEmpty(data.remarkname)) info = data.remarkname;
        binding.nameView.setText(DisplayText.toDisplayText(info));
        // The remark and the nick also get their own rows, each blank when null.
        binding.remarkView.setText(StringUtils.null2Length0(DisplayText.toDisplayText(data.remarkname)));
        binding.nickView.setText(StringUtils.null2Length0(DisplayText.toDisplayText(data.nick)));

        // The country and city are joined by a single space, e.g. "CN Beijing".
        binding.regionView.setText(String.format(Locale.getDefault(), "%s %s", data.country, data.city));

        // The signature row appears only for a non-empty sign, and is hidden otherwise.
        if (!TextUtils.isEmpty(data.sign)) {
            binding.signLayout.setVisibility(View.VISIBLE);
            binding.signView.setText(data.sign);
        } else {
            binding.signLayout.setVisibility(View.GONE);
        }

        // The delete button is hidden when roles contains 20 and shown for every other roles list.
        binding.deleteFriendView.setVisibility(
                data.roles.contains(20)
                        ? View.GONE : View.VISIBLE
        );
    }
}
