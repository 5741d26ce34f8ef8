/*
 * Stand-in for com.huantansheng.easyphotos.builder.AlbumBuilder of EasyPhotos (not served by Maven
 * Central): the settings of one camera / album run and its start, either with a callback (through a
 * headless fragment of the FragmentActivity) or with a request code answered to the activity's
 * onActivityResult (extras EasyPhotos.RESULT_PHOTOS, RESULT_SELECTED_ORIGINAL).
 */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {
    private static final String TAG = "com.huantansheng.easyphotos";
    private static final int REQUEST_CODE = 0x111;

    private final Activity activity;
    private final boolean camera;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean video;
    private boolean gif = true;

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Videos may be picked too. */
    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** GIF pictures may be picked (else they are left out of the answer). */
    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** The puzzle menu of the album screen: the stand-in has no album screen of its own. */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /** The clean menu of the album screen: the stand-in has no album screen of its own. */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    private Intent intent() {
        return new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_VIDEO, video)
                .putExtra(EasyPhotosActivity.EXTRA_GIF, gif)
                .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent(), requestCode);
    }

    public void start(SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fragment.intent = intent();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Starts the run once attached and hands its answer to the callback, then removes itself.
     */
    public static class ResultFragment extends Fragment {
        SelectCallback callback;
        Intent intent;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                callback.onResult(photos == null ? new ArrayList<>() : photos,
                        data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
            } else {
                callback.onCancel();
            }
        }
    }
}
