// Stand-in for com.blankj.utilcode.util.TimeUtils (AndroidUtilCode), written for this project:
// parsing a date text and formatting a date with a pattern.
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private TimeUtils() {
    }

    /**
     * string2Date: reads "yyyy-MM-dd HH:mm:ss" (also without seconds, or a date alone, or
     * epoch milliseconds); null when the text is none of these.
     */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        try {
            return new Date(Long.parseLong(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** date2String(Date, pattern): "" for a null date. */
    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
