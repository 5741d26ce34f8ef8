/*
 * Classifies a path by the lowercased text after its last dot. A null path or one without a dot
 * gives an empty extension, so both checks return false for it.
 */
package app.newsfeed.common.file;

import java.util.Locale;

/**
 * Tells picture files by their extension.
 */
public class ImageFileUtils {

    public static boolean isImage(String path) {
        String ext = extension(path);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("webp")
                || ext.equals("bmp") || ext.equals("heic");
    }

    public static boolean isGif(String path) {
        return extension(path).equals("gif");
    }

    private static String extension(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // "photo.JPG" gives "jpg", which counts as an image. For "a.b/c" the last dot gives "b/c",
        // which matches nothing.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
