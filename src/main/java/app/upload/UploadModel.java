package app.upload;

import app.lib.base.mvp.BaseModel;

/**
 * Upload model holding only the requesting flag given to BaseModel.
 */
public abstract class UploadModel extends BaseModel {
    public UploadModel(boolean isRequesting) {
        super(isRequesting);
    }
}
