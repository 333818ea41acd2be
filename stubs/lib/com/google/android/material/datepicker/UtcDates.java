// Stand-in for Material Components' datepicker UtcDates: only getUtcCalendarOf, which ParcelCreator calls;
// nothing runs it, so it gives no calendar.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class UtcDates {
    public static Calendar getUtcCalendarOf(Calendar rawCalendar) {
        // This stub always gives null, while Material's version returns a UTC calendar for the
        // given one.
        return null;
    }
}
