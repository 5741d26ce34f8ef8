/*
 * Stand-in for com.huantansheng.easyphotos.callback.SelectCallback of EasyPhotos (not served by Maven
 * Central): receives the pictures of one camera / album run.
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public void onCancel() {
    }
}
