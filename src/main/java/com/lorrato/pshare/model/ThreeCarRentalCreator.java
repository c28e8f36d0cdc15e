/*
 * Rebuilds ThreeCarRental objects from a Parcel through the protected constructor and allocates
 * typed arrays of them for ThreeCarRental.CREATOR.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ThreeCarRentalCreator implements Parcelable.Creator<ThreeCarRental> {
    public ThreeCarRental createFromParcel(Parcel in) {
        return new ThreeCarRental(in);
    }

    public ThreeCarRental[] newArray(int size) {
        return new ThreeCarRental[size];
    }
}
