/*
 * Turns a live stream's start-time text into the calendar reminder's time in epoch milliseconds,
 * read in the device's default time zone.
 */
package app.core.main.data.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 直播预约提醒的时间换算：把接口给出的开播时间文字换成写入日历的毫秒时间。
 */
public class CalendarTimeUtil {

    /** 开播时间的文字格式，带秒的在前 */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};

    /**
     * 开播时间 → 提醒时间
     *
     * @param dateTime       开播时间，如 "2023-05-01 19:30:00" 或 "2023-05-01 19:30"
     * @param advanceMinutes 提前几分钟提醒
     * @return 开播时间减去提前分钟数后的毫秒时间；文字无法解析时为 0
     */
    public static long parseTime(String dateTime, int advanceMinutes) {
        if (dateTime == null) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            try {
                // The pattern with seconds goes first because parse reads only a leading match, so
                // the minutes pattern would also accept "19:30:00" but would drop its seconds.
                long start = new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime.trim()).getTime();
                // For example, 10 minutes early takes 600000 ms off.
                return start - advanceMinutes * 60 * 1000L;
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        return 0;
    }

    /**
     * 与 parseTime 相同，直播间页面使用的名字
     */
    public static long formatTime(String dateTime, int advanceMinutes) {
        return parseTime(dateTime, advanceMinutes);
    }
}
