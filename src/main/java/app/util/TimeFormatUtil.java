package app.util;

import java.util.Locale;

/**
 * 时长格式化: seconds as "mm:ss", or "hh:mm:ss" from one hour up. For example, 65 gives "01:05"
 * and 3725 gives "01:02:05". format, formatDuration, formatTime and formatSeconds are the same.
 */
public class TimeFormatUtil {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(long seconds) {
        return format(seconds);
    }

    public static String formatTime(long seconds) {
        return format(seconds);
    }

    public static String formatSeconds(long seconds) {
        return format(seconds);
    }

    /**
     * True when more than a day (24 h) lies between the two millisecond times.
     */
    public static boolean isOverADay(long fromMillis, long toMillis) {
        return toMillis - fromMillis > DAY_MILLIS;
    }

    /**
     * 当前时间戳 (ms), as text
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
