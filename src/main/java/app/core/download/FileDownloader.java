/*
 * Parses the url and queues one DownloadManager request into the public Downloads folder, with a
 * notification that stays after the download completes. It then toasts that the download began. A
 * null url or activity returns early with no toast.
 */
package app.core.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.cyvalia.vinchat.R;

import app.common.ui.util.ToastUtil;

/**
 * Hands a file to the system download manager (into Downloads, with a notification).
 */
public class FileDownloader {
    public void download(String url, Activity activity) {
        if (url == null || activity == null) return;
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the url's last path segment; a url ending in /files/a.pdf saves as
        // a.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        ToastUtil.show(activity.getString(R.string.download_started));
    }
}
