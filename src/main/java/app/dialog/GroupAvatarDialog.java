/*
 * Bottom sheet that lets the user take a photo or pick one image and uploads it as a group chat's
 * avatar, reusing the personal avatar layout. Clicking an option launches the EasyPhotos camera or
 * album with request code 1333 and dismisses the sheet. The host must call setActivity first, and
 * later pass its onActivityResult on together with the group's channel id. The dialog pairs that
 * id with the first returned image in a GroupAvatarReq, and the result goes to the callback.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.GroupAvatarReq;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import app.newsfeed.common.file.ImageFileUtils;
import app.newsfeed.common.helper.AlbumEngine;
import app.lib.base.utils.LogUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.builder.AlbumBuilder;

import java.util.ArrayList;

/**
 * desc   : 群聊头像弹窗
 */
public class GroupAvatarDialog extends BaseDialog implements View.OnClickListener {

    public View takePhotoView;
    public View pickPhotoView;
    public View cancelView;
    /**
     * While null, the camera and album options ignore clicks and the sheet stays open.
     */
    public Activity activity;
    public final HttpCallback<Void> callback;

    public GroupAvatarDialog(Context context, HttpCallback<Void> callback) {
        super(context);
        this.callback = callback;
        // ====
        // 组设置
        // ====
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // ====
        // init view
        // ====
        setContentView(LayoutInflater.from(context).inflate(R.layout.tio_bottom_dialog_avatar, null));
        initViews();
    }

    public final void initViews() {
        takePhotoView = findViewById(R.id.tv_takePhoto);
        pickPhotoView = findViewById(R.id.tv_pickPhoto);
        cancelView = findViewById(R.id.tv_cancel);
        // ====
        // 事件设置
        // ====
        takePhotoView.setOnClickListener(this);
        pickPhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops any request tagged with this dialog. Because option clicks dismiss before the
        // picker result arrives, the upload started afterwards is not cancelled by that call, only
        // by a later dismiss.
        ApiClient.cancel(this);
    }

    /**
     * channelid is not stored on the dialog, so the caller must supply it with each result; it is
     * passed through unchanged to the request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, String channelid) {
        // The code must equal the one given to start in onClick. resultCode is ignored, so a
        // cancelled picker is filtered only by the null-intent and empty-list checks.
        if (requestCode == 1333) {
            if (data == null) {
                return;
            }

            // 图片列表：List<Photo>
            ArrayList<Photo> resultList = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);

            // 过滤点击取消按钮被返回的数据
            LogUtils.error(String.valueOf(resultList));
            if (resultList == null || resultList.size() == 0) {
                return;
            }

            // 过滤当选择的文件不是图片时的情况
            Photo photo = resultList.get(0);
            String path = photo.path;
            // Only the first entry is uploaded; a path that is neither an image nor a GIF ends
            // here without calling the callback.
            if (ImageFileUtils.isImage(path) || ImageFileUtils.isGif(path)) {

                // 上传群头像
                uploadGroupAvatar(path, channelid);
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void uploadGroupAvatar(String localPicPath, String channelId) {
        BaseReq<Void> req = new GroupAvatarReq(localPicPath, channelId);
        // Tagging with the dialog is what lets dismiss cancel this upload.
        req.setCancelTag(this);
        req.rxEnqueueCustom(callback);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == takePhotoView) {
            if (activity == null) {
                return;
            }
            /**
             * 使用拍照，自定义路径和fileProvider
             */
            AlbumBuilder builder = EasyPhotos.createCamera(activity);
            builder.setFileProviderAuthority("com.cyvalia.vinchat.fileprovider");
            builder.start(1333);
            dismiss();
        } else if (v == pickPhotoView) {
            if (activity == null) {
                return;
            }
            /**
             * 图片，自定义路径和fileProvider
             */
            AlbumBuilder builder = EasyPhotos.createAlbum(activity, false, AlbumEngine.getInstance());
            builder.setFileProviderAuthority("com.cyvalia.vinchat.fileprovider");
            builder.setPuzzleMenu(false);
            builder.setCleanMenu(false);
            // One item, no video, GIFs allowed, matching the image-or-GIF test in
            // onActivityResult.
            builder.setCount(1);
            builder.setVideo(false);
            builder.setGif(true);
            builder.start(1333);
            dismiss();
        }
    }
}
