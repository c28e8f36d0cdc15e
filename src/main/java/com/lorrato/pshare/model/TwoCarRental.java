/*
 * Bundles a title with a list of CarRental items for passing through a Parcel: it writes the
 * title, then the typed list, and reads them back in that order.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A titled group of rental cars.
 */
public class TwoCarRental implements Parcelable {

    private String title;
    private List<CarRental> carList;

    public TwoCarRental() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TwoCarRental(Parcel in) {
        title = in.readString();
        // CarRental.CREATOR rebuilds each element; a list written as null comes back null rather
        // than empty, so getCarList may return null.
        carList = in.createTypedArrayList(CarRental.CREATOR);
    }

    public static final Creator<TwoCarRental> CREATOR = new Creator<TwoCarRental>() {
        @Override
        public TwoCarRental createFromParcel(Parcel in) {
            return new TwoCarRental(in);
        }

        @Override
        public TwoCarRental[] newArray(int size) {
            return new TwoCarRental[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Writes the list size first, then each element through its own writeToParcel.
        dest.writeTypedList(carList);
    }

    public String getTitle() {
        return title;
    }

    public List<CarRental> getCarList() {
        return carList;
    }
}
