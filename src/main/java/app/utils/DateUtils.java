/*
 * Date and time helpers: parsing "yyyy-MM-dd HH:mm:ss" strings, formatting durations and
 * timestamps, and turning a Date into a label relative to today. formatRelativeDateTime and
 * formatChatDate both step down from today through yesterday, the day before, the current week and
 * the current year. They rely on weekdayName, isSameWeek and isSameYear, all computed in the
 * device's default time zone and locale. parseTimestamp and parseDate return null on bad input
 * instead of throwing.
 */
package app.utils;

import android.content.Context;
import android.os.Build;

import com.cyvalia.vinchat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 标准时间格式转换成yyyy-MM-dd HH:mm:ss
     */
    public static String normalizeDateTime(String dateTime) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Swapping T for a space and keeping the first 19 characters turns an input shaped
            // like yyyy-MM-ddTHH:mm:ss.SSS into yyyy-MM-dd HH:mm:ss. A parse failure returns the
            // input unchanged, but a string shorter than 19 characters throws
            // StringIndexOutOfBoundsException, which is not caught here.
            Date d = dateFormat.parse(dateTime.replace("T", " ").substring(0, 19));
            dateTime = dateFormat.format(d);
        } catch (ParseException ignored) {
        }
        return dateTime;
    }

    /**
     * 格式化前端展示时长
     */
    public static String formatDuration(Context context, long duration) {
        // duration is in seconds, and zero gives an empty string. The unit is the largest that
        // fits and the value is floored: 5400 gives 1 hour, 90000 gives 1 day and 59 gives 0
        // minutes. A negative value falls into the minute branch.
        if (duration == 0) {
            return "";
        }
        try {
            if (duration < 60 * 60) {
                return duration / 60 + " " + context.getString(R.string.minute);
            } else if (duration < 24 * 60 * 60) {
                return duration / 3600 + " " + context.getString(R.string.hour);
            } else {
                return duration / 86400 + " " + context.getString(R.string.day);
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatIsoDateTime(Context context, String isoDateTime) {
        // java.time needs API 26, so older devices get an empty string. The input must be an ISO
        // local date-time without an offset, or LocalDateTime.parse throws DateTimeParseException.
        // The value is read in the device zone and formatted in compact form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime localDateTime = LocalDateTime.parse(isoDateTime);
            ZonedDateTime zonedDateTime = localDateTime.atZone(ZoneId.systemDefault());
            return DateUtils.formatRelativeDateTime(context, Date.from(zonedDateTime.toInstant()), true);
        }
        return "";
    }

    /**
     * 获取yyyy-MM-dd HH:mm:ss时间字符串的毫秒数
     */
    public static Long parseTimestamp(String dateStr) {
        // Any failure, including a null or malformed string, leaves the result null, so callers
        // must check for null before unboxing.
        Long timestamp = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = dateFormat.parse(dateStr);
            timestamp = date.getTime();
        } catch (Exception ignored) {
        }
        return timestamp;
    }

    public static Date parseDate(String dateStr) {
        Date date = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            date = dateFormat.parse(dateStr);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * 格式化时间戳
     */
    public static String formatTimestamp(Long timestamp, String pattern) {
        // A null timestamp gives null rather than a string; the pattern is applied in the default
        // locale and zone.
        if (timestamp == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * 格式化成聊天显示时间
     */
    public static String formatChatDate(Context context, Date date) {
        // HH:mm
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hour = dateFormat.format(date);

        // 今天0点
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startOfToday = calendar.getTime();

        // 昨天0点
        Date startOfYesterday = new Date(startOfToday.getTime() - 24 * 60 * 60 * 1000);

        // 前天0点
        Date startOfBeforeYesterday = new Date(startOfYesterday.getTime() - 24 * 60 * 60 * 1000);

        // Checks run newest first, so each later test only sees dates older than the previous
        // boundary, and dates after now also count as today. Past the day before yesterday, the
        // label becomes the weekday name within the current week, then day and month this year,
        // then day, month and year. Unlike formatRelativeDateTime, today gives the word for today,
        // not the clock time.
        if (!date.before(startOfToday)) {
            return context.getString(R.string.today);
        }
        if (!date.before(startOfYesterday)) {
            return context.getString(R.string.yesterday);
        }
        if (!date.before(startOfBeforeYesterday)) {
            return context.getString(R.string.before_yesterday);
        }
        if (isSameWeek(date, new Date())) {
            return weekdayName(context, date);
        }
        if (isSameYear(date, new Date())) {
            return new SimpleDateFormat("dd-MM", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
    }

    public static String formatRelativeTime(Context context, long timestamp, boolean isCompact) {
        return formatRelativeDateTime(context, new Date(timestamp), isCompact);
    }

    public static String formatTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * isCompact=true时，格式化成紧凑相对时间
     * isCompact=false时，格式化成相对时间
     */
    public static String formatRelativeDateTime(Context context, Date date, boolean isCompact) {
        // 14:23
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hour = dateFormat.format(date);

        // 今天0点
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startOfToday = calendar.getTime();

        // 昨天0点
        Date startOfYesterday = new Date(startOfToday.getTime() - 24 * 60 * 60 * 1000);

        // 前天0点
        Date startOfBeforeYesterday = new Date(startOfYesterday.getTime() - 24 * 60 * 60 * 1000);

        // 大于等于今天0点，格式化成  14:23
        if (!date.before(startOfToday)) {
            // Trace with now on a Wednesday at 10:00: Tuesday 14:23 gives the yesterday word, with
            // 14:23 appended unless isCompact. Monday 14:23 gives the day-before-yesterday word,
            // and earlier days of the same week give the weekday name.
            return hour;
        }

        // 大于等于昨天0点，格式化成  昨天 14:23
        if (!date.before(startOfYesterday)) {
            if (isCompact) {
                return context.getString(R.string.yesterday);
            } else {
                return context.getString(R.string.yesterday) + " " + hour;
            }
        }

        // 大于等于前天0点，格式化成  前天 14:23
        if (!date.before(startOfBeforeYesterday)) {
            if (isCompact) {
                return context.getString(R.string.before_yesterday);
            } else {
                return context.getString(R.string.before_yesterday) + " " + hour;
            }
        }

        // 大于等于本周，格式化成  周x 14:23
        if (isSameWeek(date, new Date())) {
            if (isCompact) {
                return weekdayName(context, date);
            } else {
                return weekdayName(context, date) + " " + hour;
            }
        }

        // 今年的，格式化成  11-02 14:23
        if (isSameYear(date, new Date())) {
            if (isCompact) {
                return new SimpleDateFormat("dd-MM", Locale.getDefault()).format(date);
            } else {
                return new SimpleDateFormat("dd-MM", Locale.getDefault()).format(date) + " " + hour;
            }
        }

        // 往年的，格式化成  30-12-2020 14:23
        if (isCompact) {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
        } else {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date) + " " + hour;
        }
    }

    public static String weekdayName(Context context, Date date) {
        String[] weekdays = {
                context.getString(R.string.sunday),
                context.getString(R.string.monday),
                context.getString(R.string.tuesday),
                context.getString(R.string.wednesday),
                context.getString(R.string.thursday),
                context.getString(R.string.friday),
                context.getString(R.string.saturday)
        };
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array starting at Sunday.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        return weekdays[w];
    }

    /**
     * Compares day of year and year together, so the same calendar date in different years is not
     * the same day.
     */
    public static boolean isSameDay(Date date, Date other) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date);
        c2.setTime(other);
        int d1 = c1.get(Calendar.DAY_OF_YEAR);
        int d2 = c2.get(Calendar.DAY_OF_YEAR);
        int y1 = c1.get(Calendar.YEAR);
        int y2 = c2.get(Calendar.YEAR);
        return d1 == d2 && y1 == y2;
    }

    /**
     * Week numbers come from Calendar.WEEK_OF_YEAR under the default locale, so the first day of
     * the week and which week counts as week 1 depend on it. Dates in adjacent years are still
     * compared when the earlier one falls in December. Late-December days can carry week 1 of the
     * following year, and they then match early-January days with the same number.
     */
    public static boolean isSameWeek(Date date, Date other) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date);
        c2.setTime(other);
        int y1 = c1.get(Calendar.YEAR);
        int y2 = c2.get(Calendar.YEAR);
        int yearDiff = y1 - y2;
        if (yearDiff == 0) {
            // 同一年
            int w1 = c1.get(Calendar.WEEK_OF_YEAR);
            int w2 = c2.get(Calendar.WEEK_OF_YEAR);
            return w1 == w2;
        } else if (1 == yearDiff && Calendar.DECEMBER == c2.get(Calendar.MONTH)) {
            // 跨年 按照第一周算
            int w1 = c1.get(Calendar.WEEK_OF_YEAR);
            int w2 = c2.get(Calendar.WEEK_OF_YEAR);
            return w1 == w2;
        } else if (-1 == yearDiff && Calendar.DECEMBER == c1.get(Calendar.MONTH)) {
            // 跨年 按照第一周算
            int w1 = c1.get(Calendar.WEEK_OF_YEAR);
            int w2 = c2.get(Calendar.WEEK_OF_YEAR);
            return w1 == w2;
        } else {
            return false;
        }
    }

    /**
     * Compares only the calendar year, so the last day of one year and the first day of the next
     * differ.
     */
    public static boolean isSameYear(Date date, Date other) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date);
        c2.setTime(other);
        int y1 = c1.get(Calendar.YEAR);
        int y2 = c2.get(Calendar.YEAR);
        return y1 == y2;
    }
}
