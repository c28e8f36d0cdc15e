/*
 * Holds a car number and an int selection flag and passes them between components as a Parcelable.
 * The string is written first and then the int, and the Parcel constructor reads them back in that
 * same order.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the customer's cars.
 */
public class CarList implements Parcelable {

    private String car_number;
    /**
     * Selection is an int rather than a boolean; this class enforces no range on it.
     */
    private int isSelect;

    public CarList() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CarList(Parcel in) {
        // A string slot read as an int would misread the parcel, so this order must match
        // writeToParcel.
        car_number = in.readString();
        isSelect = in.readInt();
    }

    /**
     * The framework looks this field up by name to rebuild a CarList; newArray backs reads of
     * typed arrays.
     */
    public static final Creator<CarList> CREATOR = new Creator<CarList>() {
        @Override
        public CarList createFromParcel(Parcel in) {
            return new CarList(in);
        }

        @Override
        public CarList[] newArray(int size) {
            return new CarList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(car_number);
        dest.writeInt(isSelect);
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
