// Stand-in for Material Components' datepicker Month (obfuscated d_2): only the constructor that ParcelCreator calls.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class d_2 {
    public d_2(Calendar calendar) {
    }
}
