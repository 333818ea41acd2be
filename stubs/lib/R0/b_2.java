// Stand-in for Play services' SafeParcelReader.ParseException (obfuscated R0.b_2).
package R0;

import android.os.Parcel;

public class b_2 extends RuntimeException {
    public b_2(String message, Parcel parcel) {
        super(message);
    }
}
