/*
 * A single shared EasyPhotos ImageEngine that loads each album photo Uri into its ImageView with
 * Glide, tied to the given context.
 */
package app.newsfeed.common.helper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册的图片加载引擎（Glide）
 */
public class AlbumEngine implements ImageEngine {
    private static final AlbumEngine INSTANCE = new AlbumEngine();

    public static AlbumEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
