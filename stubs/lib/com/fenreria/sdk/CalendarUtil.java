// Stand-in for Material Components' datepicker UtcDates (merged into this package as CalendarUtil):
// a UTC calendar, copied from the given one when there is one.
package com.fenreria.sdk;

import java.util.Calendar;
import java.util.TimeZone;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static Calendar createCalendar(Calendar from) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (from == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(from.getTimeInMillis());
        }
        return calendar;
    }
}
