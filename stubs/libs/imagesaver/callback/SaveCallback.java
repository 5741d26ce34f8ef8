/*
 * Stand-in for imagesaver.callback.SaveCallback of the imagesaver library (not served by Maven
 * Central): the answer of one ImageSaver.saveBitmap call.
 */
package imagesaver.callback;

import java.io.File;
import java.io.IOException;

public interface SaveCallback {
    void onSuccess(File file);

    void onFailure(IOException e);

    void onCancel();
}
