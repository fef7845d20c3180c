/*
 * Date and time helpers in the default time zone and locale: a same-day check, fixed date
 * patterns, relative "ago" text and an HH:mm:ss duration.
 */
package com.fennonia.commot.utils.conversion;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares calendar year and day-of-year, so 23:59 and 00:01 the next day are different
        // days.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static String longToYMD(long time) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String longToYMDHM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 相对时间（如 “5 分钟前”），一周以上显示日期
     */
    public static String formatSomeAgo(Context context, long time) {
        long now = System.currentTimeMillis();
        // Times exactly 7 days or older show a numeric date with the year; future times give a
        // negative difference and take the relative branch.
        if (now - time >= DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        }
        // Minutes are the smallest unit shown.
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * 秒数格式化为 HH:mm:ss
     */
    public static String timeFormat(long seconds) {
        // 3725 gives "01:02:05"; hours do not wrap at 24, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

}
