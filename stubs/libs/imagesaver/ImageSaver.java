/*
 * Stand-in for imagesaver.ImageSaver of the imagesaver library (not served by Maven Central): writes
 * a bitmap as a file (JPEG, or PNG for a .png name) into a folder, optionally tells the media
 * scanner, and answers on the calling thread.
 */
package imagesaver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import imagesaver.callback.SaveCallback;

public class ImageSaver {
    public static void saveBitmap(Activity activity, String dirPath, String fileName, Bitmap bitmap,
                                  boolean notifyMedia, SaveCallback callback) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            callback.onFailure(new IOException("cannot create " + dirPath));
            return;
        }
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        } catch (IOException e) {
            file.delete();
            callback.onFailure(e);
            return;
        }
        if (notifyMedia) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        callback.onSuccess(file);
    }
}
