/*
 * Static helpers that subtract millisecond timestamps held as strings, split a countdown into
 * hour, minute and second TextViews, and format dates or clock durations.
 */
package app.util;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {



    /**
     * Both strings are parsed as longs and non-numbers throw NumberFormatException; "5000" and
     * "2000" give 3, while a begin that is not later gives 0.
     */
    public static long secondsBetween(String beginTime, String endTime) {
        if (Long.parseLong(beginTime) > Long.parseLong(endTime)) {
            return (Long.parseLong(beginTime) - Long.parseLong(endTime)) / 1000;
        } else {
            return 0;
        }
    }

    /**
     * 设置直播间倒计时
     */
    public static void showCountdown(int liveTime,
                                     TextView hour,
                                     TextView minute,
                                     TextView second) {
        // liveTime is in seconds: 3725 becomes 1 hour, remainder 125, then 2 minutes 5 seconds;
        // 125 alone becomes 0, 2 and 5.
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        if (liveTime >= 3600) { //一个小时及以上
            hours = liveTime / 3600;
            seconds = liveTime % 3600;
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds = seconds % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                }
            } else {
                seconds = 0;
            }
        } else {
            minutes = liveTime / 60;
            seconds = liveTime % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }

        // hour must sit in a LinearLayout; over 99 hours it wraps its content, otherwise it takes
        // the fixed dp_22 width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hour.getLayoutParams();
        if (hours > 99) {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            hour.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = CastManager.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.dp_22);
            hour.setLayoutParams(layoutParams);
        }


        // Pads single digits with a zero, so 5 shows as 05 and 123 stays 123.
        hour.setText((hours > 9 ? "" : "0") + hours);
        minute.setText((minutes > 9 ? "" : "0") + minutes);
        second.setText((seconds > 9 ? "" : "0") + seconds);
    }

    public static String formatDateTime(long timeMillis) {
        Date date = new Date(timeMillis);
        // Uses the device's default time zone and locale.
        return (new SimpleDateFormat("yyyy/MM/dd HH:mm")).format(date);
    }


    public static String formatTime(long second) {

        Calendar calendar = Calendar.getInstance();
        // Input is seconds; the GMT zone makes the result a duration clock, so 3725 gives 01:02:05
        // and 90000 wraps to 01:00:00.
        calendar.setTimeInMillis(second * 1000);
        Date date = calendar.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String hms = formatter.format(date);
        return hms;
    }
}
