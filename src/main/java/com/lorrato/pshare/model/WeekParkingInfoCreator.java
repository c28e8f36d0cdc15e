/*
 * Rebuilds WeekParkingInfo objects from a Parcel through the protected constructor and allocates
 * typed arrays of them for WeekParkingInfo.CREATOR.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WeekParkingInfoCreator implements Parcelable.Creator<WeekParkingInfo> {
    public WeekParkingInfo createFromParcel(Parcel in) {
        return new WeekParkingInfo(in);
    }

    public WeekParkingInfo[] newArray(int size) {
        return new WeekParkingInfo[size];
    }
}
