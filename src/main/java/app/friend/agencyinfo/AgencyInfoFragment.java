/*
 * Shows a user's profile in a fragment. Its arguments carry the user id, an agency-friend flag and
 * an optional pending friend application. A UserDetailPresenter is created once the activity
 * exists and resets the view, and every onStart asks it to load user info and profile. showProfile
 * hides each profile row whose text is null or blank and wires taps on Facebook and live-room
 * links. showUserInfo chooses the action buttons from the application and the flag. clearUserInfo
 * blanks the header and is the only place the four button click handlers are bound; those handlers
 * go to the presenter or open a one-to-one chat.
 */
package app.friend.agencyinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.httpclient.model.response.Newsfeed.ProfileResp;
import com.nortanex.httpclient.model.response.UserInfoResp;

import java.io.Serializable;

import app.databinding.UserProfileBindingBase;
import app.user.detail.presenter.UserDetailPresenter;
import app.user.detail.presenter.UserDetailView;
import app.friend.model.NonFriendApply;
import app.utils.StringEncryptor;

import com.blankj.utilcode.util.StringUtils;
import app.common.core.base.BaseFragment;
import common.util.DisplayText;

public class AgencyInfoFragment extends BaseFragment
implements UserDetailView {
	// 是否为代理好友
	private static final String EXTRA_AGENCY_FRIEND = "EXTRA_AGENCY_FRIEND";
	// 非好友时候的申请信息
	private static final String EXTRA_MODEL_NON_FRIEND_APPLY = "EXTRA_MODEL_NON_FRIEND_APPLY";
	/**
	 * userId is stored under a literal key that getUid reads back. The application is put only
	 * when non-null, so otherwise getNonFriendApply returns null.
	 */
	public static BaseFragment newInstance(String uid, boolean isAgencyFriend, NonFriendApply nonFriendApply) {
		AgencyInfoFragment mFragment = new AgencyInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", uid);
		bundle.putBoolean(EXTRA_AGENCY_FRIEND, isAgencyFriend);
		if (nonFriendApply != null) {
			bundle.putSerializable(EXTRA_MODEL_NON_FRIEND_APPLY, nonFriendApply);
		}
		mFragment.setArguments(bundle);
		return mFragment;
	}

	/**
	 * Set in onCreateView. Every show and clear method dereferences it, so those methods need the
	 * view to exist.
	 */
	public UserProfileBindingBase mBinding;
	/**
	 * Created in onActivityCreated, which runs before onStart uses it; detached in onDestroyView.
	 */
	public UserDetailPresenter mPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		mBinding = DataBindingUtil.inflate(
				inflater,
				R.layout.tio_agency_info_fragment,
				container,
				false
		);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPresenter = new UserDetailPresenter(this);
		mPresenter.resetView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Both loads run on every onStart, so coming back to the fragment loads the data again.
		mPresenter.loadUserInfo();
		mPresenter.loadProfile();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mPresenter.detachView();
	}

	/**
	 * 显示/隐藏 为空的内容
	 */
	@Override
	public void showProfile(final ProfileResp profile) {
		// A field counts as empty when it is null, "" or only whitespace. For example, a mobile of
		// "  " hides the phone row.
		if (profile.mobile == null || profile.mobile.equals("") || profile.mobile.trim().equals("") ) {
			mBinding.containerPhone.setVisibility(View.GONE);
		} else {
			mBinding.containerPhone.setVisibility(View.VISIBLE);
		}

		if (profile.fullName == null || profile.fullName.equals("") || profile.fullName.trim().equals("") ) {
			mBinding.containerName.setVisibility(View.GONE);
		} else {
			mBinding.containerName.setVisibility(View.VISIBLE);
		}

		if (profile.nickname == null || profile.nickname.equals("") || profile.nickname.trim().equals(""))
		{
			mBinding.containerNickname.setVisibility(View.GONE);
		} else {
			mBinding.containerNickname.setVisibility(View.VISIBLE);
		}

		if (profile.note == null || profile.note.equals("") || profile.note.trim().equals(""))
		{
			mBinding.containerIntro.setVisibility(View.GONE);
		} else {
			mBinding.containerIntro.setVisibility(View.VISIBLE);
		}

		if (profile.portalName == null || profile.portalName.equals("") || profile.portalName.trim().equals("")) {
			mBinding.containerGate.setVisibility(View.GONE);
		} else {
			mBinding.containerGate.setVisibility(View.VISIBLE);
		}

		if (profile.linkFB == null || profile.linkFB.equals("") || profile.linkFB.trim().equals("")) {
			mBinding.containerFacebook.setVisibility(View.GONE);
		} else {
			mBinding.containerFacebook.setVisibility(View.VISIBLE);
			// A click listener is set only when linkFB has visible text.
			mBinding.containerFacebook.setOnClickListener(v -> {
				openFacebook(profile, v);
			});
		}

		if (profile.linkLive == null || profile.linkLive.equals("") || profile.linkLive.trim().equals("")) {
			mBinding.containerLiveRoom.setVisibility(View.GONE);
		} else {
			mBinding.containerLiveRoom.setVisibility(View.VISIBLE);
			if (profile.linkLive.contains("https://") || profile.linkLive.contains("http://")) {
				mBinding.containerLiveRoom.setOnClickListener(v -> {
					openLive(profile, v);
				});
			}
		}

		// Texts are set whatever the row visibility, so hidden rows still hold the raw value,
		// which may be null.
		mBinding.tvPhone.setText(profile.mobile);
		mBinding.tvFacebook.setText(profile.linkFB);
		mBinding.tvGate.setText(profile.portalName);
		mBinding.tvIntro.setText(profile.note);
		mBinding.tvName.setText(profile.fullName);
		mBinding.tvNickname.setText(profile.nickname);
		mBinding.tvLiveRoom.setText(profile.linkLive);
	}

	private void openFacebook(ProfileResp profile, View v) {
		try{
			String linkfb = profile.linkFB;
			if(linkfb.startsWith("http://") || linkfb.startsWith("https://")){
				Uri uri = Uri.parse(linkfb);
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(it);
			}else {
				Uri uri = Uri.parse("http://" + linkfb);
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(it);
			}
		}catch (Exception e)
		{

		}
	}

	/**
	 * Uses the link as it is; showProfile sets this handler only for links containing an http or
	 * https scheme.
	 */
	private void openLive(ProfileResp profile, View v) {
		// Any exception, such as ActivityNotFoundException when nothing can handle the intent, is
		// caught and dropped, so the tap has no effect.
		try {
			Uri uri = Uri.parse(profile.linkLive);
			Intent it = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(it);
		}catch (Exception e){

		}
	}

	/**
	 * 判断当前用户信息是否属于<b>当前代理好友</b>
	 *
	 * @return boolean
	 */
	public boolean isAgencyFriend(){
		// Reads the flag stored by newInstance; if the key is missing, getBoolean returns false.
		return getArguments().getBoolean(EXTRA_AGENCY_FRIEND);
	}

	/**
	 * 非好友的申请信息
	 */
	public NonFriendApply getNonFriendApply() {
		Serializable ser = getArguments().getSerializable(EXTRA_MODEL_NON_FRIEND_APPLY);
		// The cast gives null when no application was stored.
		return (NonFriendApply) ser;
	}

	/**
	 * 显示 <b>当前代理用户信息</b>
	 *
	 * @param data 当前代理用户信息data
	 */
	@Override
	public void showUserInfo(UserInfoResp data) {
		mBinding.hivAvatar.loadUrl(data.avatar);
		StringEncryptor.getInstance().bind(mBinding.hivAvatar, data.avatar);
		// null2Length0 turns a null nick into "". The remark name wins when it is non-empty:
		// remarkname "R" with nick "N" shows "R".
		String nick = StringUtils.null2Length0(data.nick);
		String remark = "";
		if (!TextUtils.isEmpty(data.remarkname))
			remark = data.remarkname;
		else remark = nick;

		mBinding.tvRemarkOrName.setText(DisplayText.toDisplayText(remark));

		// A pending application takes priority over the agency-friend flag. If both are present,
		// only the accept button is shown.
		final NonFriendApply nonFriendApply = getNonFriendApply();
		// 对方不是你的好友
		if (nonFriendApply != null) {
			// 按钮显示：对方给你发送了好友申请，你可以点击同意
			mBinding.tvAgreeAddFriend.setVisibility(View.VISIBLE);
			mBinding.tvDeleteFriend.setVisibility(View.GONE);
			mBinding.tvP2pTalk.setVisibility(View.GONE);
			mBinding.tvAddFriend.setVisibility(View.GONE);
		}
		// 代理是你的好友
		else if (isAgencyFriend()) {
			// 按钮显示: 发送消息，删除好友
			mBinding.tvAgreeAddFriend.setVisibility(View.GONE);
			mBinding.tvDeleteFriend.setVisibility(View.VISIBLE);
			mBinding.tvP2pTalk.setVisibility(View.VISIBLE);
			mBinding.tvAddFriend.setVisibility(View.GONE);
		}
		// 代理不是是你的好友
		else {
			// 按钮显示：添加好友
			mBinding.tvAgreeAddFriend.setVisibility(View.GONE);
			mBinding.tvDeleteFriend.setVisibility(View.GONE);
			mBinding.tvP2pTalk.setVisibility(View.GONE);
			mBinding.tvAddFriend.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void clearUserInfo() {
		// 清空数据
		mBinding.hivAvatar.loadUrl(null);
		mBinding.tvRemarkOrName.setText("");
		// 按钮：删除好友
		mBinding.tvDeleteFriend.setOnClickListener(v -> {
			onDeleteFriendClick(v);
		});
		// 按钮：发消息
		mBinding.tvP2pTalk.setOnClickListener(v -> {
			onMessageClick(v);
		});
		// 按钮：添加好友
		mBinding.tvAddFriend.setOnClickListener(v -> {
			onAddFriendClick(v);
		});
		// 按钮：同意添加好友
		mBinding.tvAgreeAddFriend.setOnClickListener(v -> {
			onApplyAcceptClick(v);
		});
	}

	@Override
	public String getUid() {
		return getArguments().getString("userId");
	}

	/**
	 * 删除好友按钮点击
	 */
	private void onDeleteFriendClick(final View view) {
		mPresenter.onDeleteClick(view);
	}

	/**
	 * 添加好友按钮点击
	 */
	private void onAddFriendClick(final View view) {
		mPresenter.onAddFriendClick(view);
	}

	/**
	 * 发消息按钮点击 业务跳转
	 */
	private void onMessageClick(View view) {
		// Opens a one-to-one chat with the user id from the arguments.
		P2PSessionActivity.start(getHostActivity(), getUid());
	}

	/**
	 * 对方给你发送了申请，你同意按钮点击
	 */
	private void onApplyAcceptClick(final View view) {
		NonFriendApply info = getNonFriendApply();
		// showUserInfo makes this button visible only when an application is stored. With none
		// stored, info is null here.
		mPresenter.onApplyClick(info.applyId, info.nick, view);
	}
}
