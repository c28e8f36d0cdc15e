/*
 * Pairs two TwoCarRental values, commonRent and timeRent, and parcels them as nested Parcelables.
 * commonRent is always written first and read back first.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeCarRental implements Parcelable {

    public ThreeCarRental() {
    }//普通代泊  分时代泊

    protected ThreeCarRental(Parcel in) {
        // Both reads use the class loader of TwoCarRental so the nested objects can be rebuilt.
        // The order of the two reads must match the order of the writeParcelable calls.
        commonRent = in.readParcelable(TwoCarRental.class.getClassLoader());
        timeRent = in.readParcelable(TwoCarRental.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to each nested object. A null field is written as null and read back
        // as null.
        dest.writeParcelable(commonRent, flags);
        dest.writeParcelable(timeRent, flags);
    }

    public static final Creator<ThreeCarRental> CREATOR = new ThreeCarRentalCreator();

    /**
     * These fields are declared after CREATOR, but declaration order has no effect on the Parcel
     * layout. Only the order of the write and read calls does.
     */
    private TwoCarRental commonRent;

    private TwoCarRental timeRent;

    public TwoCarRental getCommonRent() {
        return commonRent;
    }

    public void setCommonRent(TwoCarRental commonRent) {
        this.commonRent = commonRent;
    }

    public TwoCarRental getTimeRent() {
        return timeRent;
    }

    public void setTimeRent(TwoCarRental timeRent) {
        this.timeRent = timeRent;
    }

}
