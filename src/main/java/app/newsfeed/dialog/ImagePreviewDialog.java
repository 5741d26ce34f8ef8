/*
 * Shows one image from a URL full screen, with buttons to save it to storage or to close. The
 * constructor inflates the layout and wires it up through initViews. Glide loads the image into
 * imageView, and downloadImage later saves whatever drawable that view holds. A save therefore
 * stores what has loaded on screen rather than fetching the URL again.
 */
package app.newsfeed.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.common.ui.util.ToastUtil;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvalia.vinchat.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import imagesaver.ImageSaver;
import imagesaver.callback.SaveCallback;

public class ImagePreviewDialog extends Dialog {

    public Activity activity;
    public ImageView imageView;
    public String imageUrl;

    public ImagePreviewDialog(Activity activity, String url) {
        super(activity, R.style.fullScreenPhoto);
        imageUrl = url;
        this.activity = activity;

        View view = activity.getLayoutInflater().inflate(R.layout.newsfeed_photo_layout, null);
        setContentView(view);

        initViews(view);
    }

    public final void initViews(View view) {
        imageView = view.findViewById(R.id.img_photo);
        Button btnDownload = view.findViewById(R.id.btn_download);
        Button btnClose = view.findViewById(R.id.btn_close);

        // Glide.with(activity) ties the load to the activity's lifecycle, and
        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk.
        Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void downloadImage() {
        // Year, month, day and 24-hour time.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Names are IMG, then fourteen digits of local time, then .jpg, so they sort by save time.
        // Two saves within the same second produce the same name.
        String name = "IMG" + sdf.format(new Date()) + ".jpg";
        // The target folder is named after the app_name string and sits at the root of external
        // storage.
        final String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name);
        // Nothing is saved before the image has loaded (or when loading failed); an animated
        // image is no BitmapDrawable, so its frame is drawn into a bitmap.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;
        final Bitmap fileBitmap = ImageUtils.drawable2Bitmap(drawable);

        // Success and failure each show a toast; cancel shows nothing.
        ImageSaver.saveBitmap(activity, downloadPath, name, fileBitmap, false, new SaveCallback() {
            @Override
            public void onSuccess(File file) {
                ToastUtil.show(activity.getString(R.string.save_success));
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(activity.getString(R.string.random_error));
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
