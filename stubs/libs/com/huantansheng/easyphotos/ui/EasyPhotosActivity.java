/*
 * Stand-in for com.huantansheng.easyphotos.ui.EasyPhotosActivity of EasyPhotos (not served by Maven
 * Central): one camera / album run without a screen of its own. The camera writes into a file shared
 * through the app's FileProvider; album pictures (system picker, up to the count) are copied into
 * files. Answers RESULT_OK with the Photo list, or RESULT_CANCELED.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "keyOfEasyPhotosCamera";
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    public static final String EXTRA_AUTHORITY = "keyOfEasyPhotosAuthority";
    public static final String EXTRA_VIDEO = "keyOfEasyPhotosVideo";
    public static final String EXTRA_GIF = "keyOfEasyPhotosGif";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            cameraFile = new File(pictureDir(), "IMG" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_AUTHORITY), cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
            if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) {
                intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_FILE, cameraFile.getAbsolutePath());
    }

    private File pictureDir() {
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (cameraFile != null) {
                if (cameraFile.length() > 0) photos.add(new Photo(cameraFile.getName(), cameraFile.getAbsolutePath()));
            } else if (data != null) {
                int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The system picker may return more items than the count. Items past the count
                    // are dropped here, whereas the library's own album screen stops selection at
                    // the count.
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                        copy(clip.getItemAt(i).getUri(), photos);
                    }
                } else if (data.getData() != null) {
                    copy(data.getData(), photos);
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The original flag is always false here, whereas the library reports whether the user
            // ticked its original-picture option.
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                    .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
        }
        finish();
    }

    private void copy(Uri uri, ArrayList<Photo> photos) {
        String type = getContentResolver().getType(uri);
        if ("image/gif".equals(type) && !getIntent().getBooleanExtra(EXTRA_GIF, true)) return;
        String suffix = type == null ? ".jpg" : type.endsWith("png") ? ".png" : type.endsWith("gif") ? ".gif"
                : type.startsWith("video/") ? ".mp4" : ".jpg";
        File file = new File(pictureDir(), "IMG" + System.nanoTime() + suffix);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            photos.add(new Photo(file.getName(), file.getAbsolutePath()));
        } catch (IOException ignored) {
            file.delete();
        }
    }
}
