/*
 * The screen calls init once, then onStart and onStop as it shows and hides, and onDestroy at the
 * end; the scanner reports decoded text back through the Delegate methods registered in init. An
 * album picture is decoded by the same scanner view, so it also lands in onScanQRCodeSuccess. The
 * text is tried as a user id, then as a group card, then handed to the registered link handler. A
 * group card first asks the server for the user's state and may then send a join request; both
 * requests carry this presenter as their cancel tag.
 */
package app.core.qrcode.feature.decoder.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.CheckCardJoinGroupReq;
import com.nortanex.httpclient.model.request.JoinGroupReq;

import java.io.InputStream;

import app.client.router.UserDetailRouter;
import app.common.ui.util.ToastUtil;
import app.core.qrcode.QRCodeContent;
import app.kit.utils.widget.dialog.text.ConfirmDialog;
import app.lib.account.session.UserSession;
import app.lib.android.activity.ActivityContext;
import app.lib.link.LinkHandler;
import app.lib.link.LinkHandlerRegistry;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Scans with the camera or reads a picture from the album, then opens what the code names: a user
 * card opens the user's page, a group card the group, any other text goes to the app's link handler. The screen closes when
 * the code was handled; otherwise a toast says so and scanning goes on.
 */
public class QRCodeDecoderPresenter implements QRCodeView.Delegate {
    public static final int REQUEST_CODE_ALBUM = 7101;

    private final QRCodeDecoderView view;
    /**
     * Set by init and nulled by onDestroy; onScanQRCodeSuccess drops any result that arrives while
     * it is null.
     */
    private Activity activity;

    public QRCodeDecoderPresenter(QRCodeDecoderView view) {
        this.view = view;
    }

    /**
     * Runs the callback once the camera permission is granted.
     */
    public static void checkPermission(Runnable callback) {
        // Static and tied to no presenter state; a denial runs nothing, so the callback fires only
        // after a grant.
        PermissionUtils.permission(PermissionConstants.CAMERA)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.run();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }

    public void init(Activity activity) {
        this.activity = activity;
        // When the screen has a view with id wt_right, it is labelled as the album entry that
        // onTitleRightClick serves; otherwise the label is skipped.
        TextView album = activity.findViewById(R.id.wt_right);
        if (album != null) {
            album.setText(R.string.qrcode_album);
        }
        view.getScannerView().setDelegate(this);
    }

    public void onStart() {
        view.getScannerView().startCamera();
        view.getScannerView().startSpotAndShowRect();
    }

    public void onStop() {
        view.getScannerView().stopCamera();
    }

    public void onDestroy() {
        // Cancels the group check and join requests still in flight before the activity reference
        // is cleared.
        ApiClient.cancel(this);
        view.getScannerView().onDestroy();
        activity = null;
    }

    /**
     * Opens the album to pick a picture of a code.
     */
    public void onTitleRightClick(ActivityContext context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = readBitmap(data.getData());
        if (bitmap == null) {
            // An unreadable picture is passed on as a null result, so it is handled like a scan
            // that produced no text.
            onScanQRCodeSuccess(null);
        } else {
            view.getScannerView().decodeQRCode(bitmap);
        }
    }

    private Bitmap readBitmap(Uri uri) {
        // try-with-resources closes the stream. Any failure to open or read returns null, and
        // BitmapFactory also returns null for data that is not an image.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (activity == null) {
            return;
        }
        // Order matters: text that parses as a user id never reaches the group or link checks.
        String uid = QRCodeContent.userId(result);
        if (uid != null) {
            UserDetailRouter.open(activity, uid);
            activity.finish();
            return;
        }
        String[] group = QRCodeContent.group(result);
        if (group != null) {
            // Slot 0 is the group id and slot 1 the sharer's uid; the screen stays open until the
            // server answers.
            openGroup(group[0], group[1]);
            return;
        }
        LinkHandler handler = LinkHandlerRegistry.getHandler();
        if (result == null || handler == null) {
            onUnknownCode();
            return;
        }
        // The activity closes only if the handler reports success while the screen is still alive;
        // a failure shows the toast and resumes scanning.
        handler.handle(activity, result, null, new LinkHandler.Callback() {
            @Override
            public void onSuccess() {
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure() {
                onUnknownCode();
            }
        });
    }

    /**
     * As a shared group card: the chat for a member, otherwise the invitation to join first.
     */
    private void openGroup(String groupId, String sharerUid) {
        // Kept in a local variable so the callbacks use this activity rather than the field, which
        // onDestroy sets to null.
        Activity host = activity;
        BaseReq<Integer> req = new CheckCardJoinGroupReq(groupId, sharerUid);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer state) {
                // Only state 1 opens the chat directly; any other value shows the confirm dialog
                // instead.
                if (state == 1) {
                    GroupSessionActivity.start(host, groupId);
                    host.finish();
                    return;
                }
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(host.getString(R.string.is_accept_invite_group));
                builder.setPositiveText(host.getString(R.string.join_group));
                builder.setListener(new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm(View v, ConfirmDialog dialog) {
                        dialog.close();
                        joinGroup(host, groupId, sharerUid);
                    }

                    @Override
                    public void onCancel(View v, ConfirmDialog dialog) {
                        dialog.close();
                    }
                });
                builder.build().show(host);
            }
        });
    }

    private void joinGroup(Activity host, String groupId, String sharerUid) {
        BaseReq<String> req = new JoinGroupReq(String.valueOf(UserSession.getUid()), groupId, sharerUid);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                GroupSessionActivity.start(host, groupId);
                host.finish();
            }
        });
    }

    private void onUnknownCode() {
        ToastUtil.show(R.string.qrcode_unknown);
        // Restarts spotting so the scanner looks for another code after a result that could not be
        // used.
        view.getScannerView().startSpotAndShowRect();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.show(R.string.qrcode_camera_error);
    }
}
