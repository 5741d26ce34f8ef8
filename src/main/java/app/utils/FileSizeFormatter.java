/*
 * Divides a byte count by 1024 per step up to TB and prints one decimal with a dot.
 */
package app.utils;

import java.util.Locale;

public class FileSizeFormatter {
    /**
     * 1023 gives "1023B", 1536 "1.5KB", 5 * 1024 * 1024 "5.0MB".
     */
    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Stops at TB, so 2048 TB prints as 2048.0TB instead of indexing past the array.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
