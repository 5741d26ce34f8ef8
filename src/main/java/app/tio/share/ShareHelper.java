package app.tio.share;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.vinchat.R;
import com.nortanex.social.SocialHelper;

import app.common.ui.util.ToastUtil;
import app.module.social.SocialHolder;

/**
 * Share panel of a page (WeChat chat or Moments): the page comes from the ShareDataProvider and
 * the outcome is shown as a toast.
 */
public class ShareHelper {
    private final Activity activity;
    private final ShareDataProvider provider;
    private SocialHelper socialHelper;

    public ShareHelper(Activity activity, ShareDataProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void share() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{activity.getString(R.string.share_wx_session), activity.getString(R.string.share_wx_timeline)},
                        (dialog, which) -> shareToWX(which == 1))
                .show();
    }

    private void shareToWX(boolean timeline) {
        if (socialHelper == null) {
            socialHelper = new SocialHelper(activity.getApplicationContext());
        }
        // WeChat answers through WXEntryActivity, which reads the helper from SocialHolder.
        SocialHolder.INSTANCE.socialHelper = socialHelper;
        socialHelper.shareWebToWX(provider.getUrl(), provider.getTitle(), provider.getSubtitle(), timeline,
                new SocialHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.show(R.string.share_success);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.show(R.string.share_cancel);
                    }

                    @Override
                    public void onError(int reason) {
                        ToastUtil.show(reason == NOT_INSTALLED ? R.string.share_wx_not_installed : R.string.share_fail);
                    }
                });
    }

    /**
     * WeChat answers through WXEntryActivity, not through activity results: nothing to do here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface ShareDataProvider {
        String getImg();

        String getSubtitle();

        String getUrl();

        String getTitle();
    }
}
