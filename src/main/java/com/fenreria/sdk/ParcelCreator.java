package com.fenreria.sdk;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.UtcDates;

import clicks.ClickInfo;
import snapshots.ParcelableSnapshot;
import states.ActionIntent;
import states.CompositeState;
import states.NamedList;
import views.ViewInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Single creator shared by many Parcelable types, picked by classId. Ids 0 to 12 map to fixed
 * types and any other id builds ParcelableSnapshot, so each CREATOR's id must stay unique and
 * match both switches.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int classId;

    public ParcelCreator(int i) {
        this.classId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Keep this mapping identical to createFromParcel, or arrays and instances of different
        // types get paired.
        switch (this.classId) {
            case 0:
                return new AdvertItem[i];
            case 1:
                return new AdImpTracker[i];
            case 2:
                return new AppInfo[i];
            case 3:
                return new EntryStat[i];
            case 4:
                return new AdvertStat[i];
            case 5:
                return new AdObject[i];
            case 6:
                return new AdAction[i];
            case 7:
                return new AdConfig[i];
            case 8:
                return new Month[i];
            case 9:
                return new ParcelImpl[i];
            case 10:
                return new ActionIntent[i];
            case 11:
                return new NamedList[i];
            case 12:
                return new CompositeState[i];
            default:
                return new ParcelableSnapshot[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel p0) {
        Intent intent = null;
        switch (this.classId) {
            case 0:
                return new AdvertItem(p0);
            case 1:
                return new AdImpTracker(p0);
            case 2:
                return new AppInfo(p0);
            case 3:
                return new EntryStat(p0);
            case 4:
                return new AdvertStat(p0);
            case 5:
                return new AdObject(p0);
            case 6:
                return new AdAction(p0);
            case 7:
                return new AdConfig(p0);
            case 8:
                // Reads two ints in this order and sets them as the Calendar's YEAR then MONTH
                // (zero-based), so the writer must write year before month.
                int year = p0.readInt();
                int month = p0.readInt();
                Calendar calendar = UtcDates.getUtcCalendarOf(null);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                return new Month(calendar);
            case 9:
                return new ParcelImpl(p0);
            case 10:
                // The returned value is the end offset of this object's data. Fields are read
                // until the position reaches it, so fields may come in any order. Any field never
                // seen keeps its default of 0 or null.
                int readObjectHeader = CompatUtils.readObjectHeader(p0);
                int i = 0;
                int i2 = 0;
                while (p0.dataPosition() < readObjectHeader) {
                    int readInt3 = p0.readInt();
                    // The (char) cast keeps the low 16 bits of the header as the field id; the
                    // full header is still passed to the read helpers. Unknown ids are skipped,
                    // not rejected.
                    switch ((char) readInt3) {
                        case 1:
                            i = CompatUtils.readInt(p0, readInt3);
                            break;
                        case 2:
                            i2 = CompatUtils.readInt(p0, readInt3);
                            break;
                        case 3:
                            intent = (Intent) CompatUtils.readParcelable(p0, readInt3, Intent.CREATOR);
                            break;
                        default:
                            CompatUtils.skipUnknownField(p0, readInt3);
                            break;
                    }
                }
                CompatUtils.validateNoOverread(p0, readObjectHeader);
                return new ActionIntent(i, i2, intent);
            case 11:
                // Same tagged-field layout: id 1 is the string list and id 2 the name. Either may
                // be absent and stay null.
                int readObjectHeader2 = CompatUtils.readObjectHeader(p0);
                String str = null;
                ArrayList arrayList = null;
                while (p0.dataPosition() < readObjectHeader2) {
                    int readInt4 = p0.readInt();
                    switch ((char) readInt4) {
                        case 1:
                            arrayList = CompatUtils.readStringArrayList(p0, readInt4);
                            break;
                        case 2:
                            str = CompatUtils.readString(p0, readInt4);
                            break;
                        default:
                            CompatUtils.skipUnknownField(p0, readInt4);
                            break;
                    }
                }
                CompatUtils.validateNoOverread(p0, readObjectHeader2);
                return new NamedList(str, arrayList);
            case 12:
                // Same layout: id 1 is the int, and ids 2 and 3 are the nested parcelables.
                int readObjectHeader3 = CompatUtils.readObjectHeader(p0);
                ClickInfo clickInfo = null;
                ViewInfo viewInfo = null;
                int i3 = 0;
                while (p0.dataPosition() < readObjectHeader3) {
                    int readInt5 = p0.readInt();
                    switch ((char) readInt5) {
                        case 1:
                            i3 = CompatUtils.readInt(p0, readInt5);
                            break;
                        case 2:
                            clickInfo = (ClickInfo) CompatUtils.readParcelable(p0, readInt5, ClickInfo.CREATOR);
                            break;
                        case 3:
                            viewInfo = (ViewInfo) CompatUtils.readParcelable(p0, readInt5, ViewInfo.CREATOR);
                            break;
                        default:
                            CompatUtils.skipUnknownField(p0, readInt5);
                            break;
                    }
                }
                CompatUtils.validateNoOverread(p0, readObjectHeader3);
                return new CompositeState(i3, clickInfo, viewInfo);
            default:
                return new ParcelableSnapshot(p0);
        }
    }
}
