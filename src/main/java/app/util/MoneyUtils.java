package app.util;

import java.util.Locale;

/**
 * Money as text with two decimals, e.g. 5 → "5.00".
 */
public class MoneyUtils {
    public static String format(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
