/*
 * Rebuilds ParkingNew objects from a Parcel through the protected constructor and sizes arrays of
 * them for ParkingNew.CREATOR.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ParkingNewCreator implements Parcelable.Creator<ParkingNew> {
    public ParkingNew createFromParcel(Parcel in) {
        return new ParkingNew(in);
    }

    public ParkingNew[] newArray(int size) {
        return new ParkingNew[size];
    }
}
