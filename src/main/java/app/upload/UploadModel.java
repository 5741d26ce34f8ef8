package app.upload;

import app.lib.base.mvp.BaseModel;

/**
 * Upload model holding only the eventBus flag given to BaseModel.
 */
public abstract class UploadModel extends BaseModel {
    public UploadModel(boolean eventBus) {
        super(eventBus);
    }
}
