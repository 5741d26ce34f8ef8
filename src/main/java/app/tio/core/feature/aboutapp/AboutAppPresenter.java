package app.tio.core.feature.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.VersionReq;
import com.nortanex.httpclient.model.response.VersionResp;

import app.common.ui.util.ToastUtil;
import app.lib.tools.app.AppInfo;
import app.newsfeed.api.callback.HttpCallback;
import app.settings.SettingsModelImpl;

/**
 * About screen: asks the server for the latest version and reads the build time.
 */
public class AboutAppPresenter {
    public final AboutAppView view;

    public AboutAppPresenter(AboutAppView view) {
        this.view = view;
    }

    /**
     * A newer version on the server offers its download page; otherwise says this one is the latest.
     */
    public void checkVersion(FragmentActivity activity) {
        String current = AppInfo.getVersionName(activity);
        VersionReq req = new VersionReq(current);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<VersionResp>() {
            @Override
            public void onSuccess(VersionResp data) {
                if (data != null && compareVersion(data.version, current) > 0) {
                    showUpdateDialog(activity, data);
                } else {
                    ToastUtil.show(activity.getString(R.string.version_latest));
                }
            }
        });
    }

    public final void showUpdateDialog(FragmentActivity activity, VersionResp data) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.version_found, data.version))
                .setMessage(data.content)
                .setPositiveButton(R.string.version_update,
                        (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.url))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Compares dotted versions number by number ("1.10.0" is newer than "1.9.2"); a missing part
     * counts as 0, a part that is not a number as 0.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(part(pa, i), part(pb, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The build time from the manifest meta-data OUT_APK_TIME, as the settings screen reads it.
     */
    public String getPackingTime(Context context) {
        return new SettingsModelImpl().getBuildTime(context);
    }
}
