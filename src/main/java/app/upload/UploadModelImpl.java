/*
 * Concrete upload model adding nothing beyond the eventBus flag passed through.
 */
package app.upload;

public class UploadModelImpl extends UploadModel {
    public UploadModelImpl(boolean eventBus) {
        super(eventBus);
    }
}
