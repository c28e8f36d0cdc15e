/*
 * Carries six string fields about a parked car across Android components as a Parcel. The Parcel
 * constructor and writeToParcel list the fields in one shared order, and the getters are the only
 * read access.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car parked now at a lot, with the fee due so far.
 */
public class TemporaryCarInfo implements Parcelable {

    /**
     * Every value, the amount and parking time included, is kept as text, so any arithmetic on
     * them needs parsing by the caller.
     */
    private String carNumber;
    private String parkingId;
    private String parkingName;
    private String parkingTime;
    private String beginDate;
    private String amountPayable;

    public TemporaryCarInfo() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TemporaryCarInfo(Parcel in) {
        carNumber = in.readString();
        parkingId = in.readString();
        parkingName = in.readString();
        parkingTime = in.readString();
        beginDate = in.readString();
        amountPayable = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; Android finds it by the
     * name CREATOR.
     */
    public static final Creator<TemporaryCarInfo> CREATOR = new Creator<TemporaryCarInfo>() {
        @Override
        public TemporaryCarInfo createFromParcel(Parcel in) {
            return new TemporaryCarInfo(in);
        }

        @Override
        public TemporaryCarInfo[] newArray(int size) {
            return new TemporaryCarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs its write here and its read in the constructor at the same position,
        // or every later field is read into the wrong slot.
        dest.writeString(carNumber);
        dest.writeString(parkingId);
        dest.writeString(parkingName);
        dest.writeString(parkingTime);
        dest.writeString(beginDate);
        dest.writeString(amountPayable);
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getParkingTime() {
        return parkingTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getAmountPayable() {
        return amountPayable;
    }
}
