/*
 * The Parcel constructor reads nothing, so an AdvertItem carries no state through a Parcel.
 */
package com.fenreria.sdk;

import android.os.Parcel;

/** An ad entry as read back from a Parcel (ParcelCreator 0). */
public class AdvertItem {
    public AdvertItem(Parcel in) {
    }
}
