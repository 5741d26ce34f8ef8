/*
 * Uploads a file, image or video through ApiClient.upload, each with the same callback shape. A
 * shared loading dialog appears when the request starts and is dismissed when it finishes,
 * progress and outcomes are logged, and failures are toasted. The three upload methods differ only
 * in the request class built from the path and name. The URL returned on success is only logged
 * and is not handed to the view.
 */
package app.upload;

import android.app.Activity;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UploadFileReq;
import com.nortanex.httpclient.model.request.UploadImgReq;
import com.nortanex.httpclient.model.request.UploadVideoReq;

import app.lib.base.utils.LogUtils;
import app.common.ui.util.ToastUtil;
import app.client.base.widget.dialog.LoadingDialog;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

public class UploadPresenterImpl extends UploadPresenter {

    //region loading

    public final void hideLoading() {
        // Dismisses through the static LoadingDialog; no dialog instance is held by this
        // presenter.
        LoadingDialog.dismiss();
    }

    public final void showLoading() {
        Activity activity = getView().getActivity();
        // With no activity the upload still runs, just without a loading dialog.
        if (activity != null) {
            LoadingDialog.show(activity, activity.getString(R.string.uploading));
        }
    }

    //endregion

    //region impl

    public UploadPresenterImpl(UploadView uploadView) {
        // The model is never registered with EventBus.
        super(new UploadModelImpl(false), uploadView);
    }

    /**
     * Builds a file upload request from the path and name and sends it asynchronously; the method
     * returns before the upload completes.
     */
    public void uploadFile(String filePath, String fileName) {
        BaseReq uploadFileReq = new UploadFileReq(filePath, fileName);
        uploadFileReq.setCancelTag(this);

        ApiClient.upload(uploadFileReq, new HttpCallback<String>() {
            @Override
            public void uploadProgress(Progress progressData) {
                super.uploadProgress(progressData);
                // Each progress update is logged at error level using the Progress object's own
                // string form.
                LogUtils.error("uploadProgress: " + progressData);
            }

            @Override
            public void onFinish() {
                // Hiding here rather than in onSuccess or onError keeps the dismissal in one place
                // for every outcome that reaches onFinish.
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onStart(Request<BaseResp<String>, ? extends Request> request) {
                super.onStart(request);
                LogUtils.error("Uploading...");
                // Loading appears only once the request has started, after the request object is
                // handed to ApiClient.
                showLoading();
            }

            @Override
            public void onError(String errorDesc) {
                LogUtils.error("Upload error: " + errorDesc);
                // The raw error description is shown to the user unchanged.
                ToastUtil.show(errorDesc);
            }

            @Override
            public void onSuccess(String url) {
                // The returned URL is logged only; nothing stores or forwards it.
                LogUtils.error("upload completed: " + url);
            }
        });
    }

    public void uploadImage(String filePath, String fileName) {
        // Same flow as uploadFile, but with an image request.
        BaseReq uploadImgReq = new UploadImgReq(filePath, fileName);
        uploadImgReq.setCancelTag(this);

        ApiClient.upload(uploadImgReq, new HttpCallback<String>() {
            @Override
            public void uploadProgress(Progress progressData) {
                super.uploadProgress(progressData);
                LogUtils.error("uploadProgress: " + progressData);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onStart(Request<BaseResp<String>, ? extends Request> request) {
                super.onStart(request);
                LogUtils.error("Uploading...");
                showLoading();
            }

            @Override
            public void onError(String errorDesc) {
                LogUtils.error("Upload error: " + errorDesc);
                ToastUtil.show(errorDesc);
            }

            @Override
            public void onSuccess(String url) {
                LogUtils.error("upload completed: " + url);
            }
        });
    }

    public void uploadVideo(String filePath, String fileName) {
        // Same flow as uploadFile, but with a video request.
        BaseReq uploadVideoReq = new UploadVideoReq(filePath, fileName);
        uploadVideoReq.setCancelTag(this);

        ApiClient.upload(uploadVideoReq, new HttpCallback<String>() {
            @Override
            public void uploadProgress(Progress progressData) {
                super.uploadProgress(progressData);
                LogUtils.error("uploadProgress: " + progressData);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onStart(Request<BaseResp<String>, ? extends Request> request) {
                super.onStart(request);
                LogUtils.error("Uploading...");
                showLoading();
            }

            @Override
            public void onError(String errorDesc) {
                LogUtils.error("Upload error: " + errorDesc);
                ToastUtil.show(errorDesc);
            }

            @Override
            public void onSuccess(String url) {
                LogUtils.error("upload completed: " + url);
            }
        });
    }

    //endregion
}
