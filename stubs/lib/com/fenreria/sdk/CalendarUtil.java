// Stand-in for Material Components' datepicker UtcDates (merged into this package as CalendarUtil): only
// createCalendar, which ParcelCreator calls; no job runs it, so it gives no calendar.
package com.fenreria.sdk;

import java.util.Calendar;

public final class CalendarUtil {
    public static Calendar createCalendar(Calendar from) {
        return null;
    }
}
