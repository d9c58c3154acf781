package com.app.util.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Turns a date into the numeric date (year, month, day as digits) that the licence server takes.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static long hash(long key, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
