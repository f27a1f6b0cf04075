// Stand-in for the ad SDK's time formatting helper (the SDK is not served): formats a time
// and splits it into DateParts in the default time zone.
package com.startapp.networkTest.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTableauTimestamp(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    /** The time with milliseconds and zone offset, as "yyyy-MM-dd'T'HH:mm:ss.SSSZ". */
    public static String formatDateTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(timeMillis));
    }

    public static DateParts toDateParts(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        DateParts parts = new DateParts();
        parts.year = calendar.get(Calendar.YEAR);
        parts.month = calendar.get(Calendar.MONTH) + 1;
        parts.day = calendar.get(Calendar.DAY_OF_MONTH);
        parts.hour = calendar.get(Calendar.HOUR_OF_DAY);
        parts.minute = calendar.get(Calendar.MINUTE);
        parts.second = calendar.get(Calendar.SECOND);
        parts.millisecond = calendar.get(Calendar.MILLISECOND);
        return parts;
    }
}
