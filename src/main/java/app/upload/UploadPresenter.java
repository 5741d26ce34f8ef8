/*
 * Base upload presenter binding an UploadModel to an UploadView, both supplied by the caller.
 */
package app.upload;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class UploadPresenter extends BaseMvpPresenter<UploadModel, UploadView> {
    public UploadPresenter(UploadModel uploadModel, UploadView uploadView) {
        super(uploadModel, uploadView);
    }
}
