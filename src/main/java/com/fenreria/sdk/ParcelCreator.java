/*
 * Provides one Parcelable.Creator class for many types, with the type fixed by the id each CREATOR
 * passes in. newArray and createFromParcel switch on that same id. Most ids call the type's Parcel
 * constructor. Id 8 rebuilds a Month from two ints. Ids 10 to 12 read a framed object: a header
 * gives the end offset, then records are read until that offset, each starting with an int whose
 * low 16 bits select the field. Fields may come in any order, an absent field keeps its default,
 * and a repeated field overwrites the earlier value.
 */
package com.fenreria.sdk;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.UtcDates;

import clicks.ClickInfo;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import states.ActionIntent;
import states.CompositeState;
import states.NamedList;
import views.ViewInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Single creator shared by many Parcelable types, picked by classId. Ids 0 to 12 map to fixed
 * types and any other id builds ParcelableSnapshotMutableState, so each CREATOR's id must stay unique and
 * match both switches.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor. It decides the element type for both arrays and instances.
     */
    public final int classId;

    public ParcelCreator(int classId) {
        this.classId = classId;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Each case here must name the same type as the matching case in createFromParcel.
        switch (this.classId) {
            case 0:
                return new AdvertItem[size];
            case 1:
                return new AdImpTracker[size];
            case 2:
                return new AppInfo[size];
            case 3:
                return new EntryStat[size];
            case 4:
                return new AdvertStat[size];
            case 5:
                return new AdObject[size];
            case 6:
                return new AdAction[size];
            case 7:
                return new AdConfig[size];
            case 8:
                return new Month[size];
            case 9:
                return new ParcelImpl[size];
            case 10:
                return new ActionIntent[size];
            case 11:
                return new NamedList[size];
            case 12:
                return new CompositeState[size];
            default:
                return new ParcelableSnapshotMutableState[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        // Declared outside the switch and assigned only by field 3 of case 10. It stays null when
        // that field is absent.
        Intent intent = null;
        switch (this.classId) {
            case 0:
                return new AdvertItem(source);
            case 1:
                return new AdImpTracker(source);
            case 2:
                return new AppInfo(source);
            case 3:
                return new EntryStat(source);
            case 4:
                return new AdvertStat(source);
            case 5:
                return new AdObject(source);
            case 6:
                return new AdAction(source);
            case 7:
                return new AdConfig(source);
            case 8:
                // Reads two ints in this order and sets them as the Calendar's YEAR then MONTH
                // (zero-based), so the writer must write year before month.
                int year = source.readInt();
                // MONTH is zero-based in Calendar, so a month value of 0 means January.
                int month = source.readInt();
                // Only YEAR and MONTH are set here. Every other calendar field is whatever
                // getUtcCalendarOf returns.
                Calendar calendar = UtcDates.getUtcCalendarOf(null);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                return new Month(calendar);
            case 9:
                return new ParcelImpl(source);
            case 10:
                // The returned end offset bounds the field loop below.
                int intentEnd = CompatUtils.readObjectHeader(source);
                int first = 0;
                int second = 0;
                while (source.dataPosition() < intentEnd) {
                    int header = source.readInt();
                    // Casting to char keeps the low 16 bits as the field id. For example, header
                    // 0x00080001 selects case 1. The full header is still passed on to each
                    // reader.
                    switch ((char) header) {
                        case 1:
                            first = CompatUtils.readInt(source, header);
                            break;
                        case 2:
                            second = CompatUtils.readInt(source, header);
                            break;
                        case 3:
                            intent = (Intent) CompatUtils.readParcelable(source, header, Intent.CREATOR);
                            break;
                        default:
                            CompatUtils.skipUnknownField(source, header);
                            break;
                    }
                }
                // Checked after the loop, once reading has reached or passed the end offset.
                CompatUtils.validateNoOverread(source, intentEnd);
                // Fields that were absent default to 0, 0 and null.
                return new ActionIntent(first, second, intent);
            case 11:
                int listEnd = CompatUtils.readObjectHeader(source);
                String name = null;
                ArrayList values = null;
                while (source.dataPosition() < listEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 is the value list and field 2 is the name, which is the
                            // reverse of the constructor's argument order.
                            values = CompatUtils.readStringArrayList(source, header);
                            break;
                        case 2:
                            name = CompatUtils.readString(source, header);
                            break;
                        default:
                            CompatUtils.skipUnknownField(source, header);
                            break;
                    }
                }
                CompatUtils.validateNoOverread(source, listEnd);
                return new NamedList(name, values);
            case 12:
                int stateEnd = CompatUtils.readObjectHeader(source);
                ClickInfo clickInfo = null;
                ViewInfo viewInfo = null;
                // If field 1 is absent, version stays 0.
                int version = 0;
                while (source.dataPosition() < stateEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            version = CompatUtils.readInt(source, header);
                            break;
                        case 2:
                            clickInfo = (ClickInfo) CompatUtils.readParcelable(source, header, ClickInfo.CREATOR);
                            break;
                        case 3:
                            viewInfo = (ViewInfo) CompatUtils.readParcelable(source, header, ViewInfo.CREATOR);
                            break;
                        default:
                            CompatUtils.skipUnknownField(source, header);
                            break;
                    }
                }
                CompatUtils.validateNoOverread(source, stateEnd);
                return new CompositeState(version, clickInfo, viewInfo);
            default:
                return new ParcelableSnapshotMutableState(source);
        }
    }
}
