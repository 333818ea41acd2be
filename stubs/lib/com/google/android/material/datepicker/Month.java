// Stand-in for Material Components' datepicker Month: only the constructor that ParcelCreator calls.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class Month {
    public Month(Calendar calendar) {
    }
}
