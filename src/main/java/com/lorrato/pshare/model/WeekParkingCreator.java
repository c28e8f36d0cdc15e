/*
 * Rebuilds WeekParking objects from a Parcel through the protected constructor and sizes arrays of
 * them for WeekParking.CREATOR.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WeekParkingCreator implements Parcelable.Creator<WeekParking> {
    public WeekParking createFromParcel(Parcel in) {
        return new WeekParking(in);
    }

    public WeekParking[] newArray(int size) {
        return new WeekParking[size];
    }
}
