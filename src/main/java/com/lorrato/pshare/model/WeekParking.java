/*
 * Wraps a price comment and a list of WeekParkingInfo entries for parceling. writeToParcel writes
 * the string and then the typed list. The Parcel constructor reads them back in the same order,
 * and WeekParkingInfo.CREATOR rebuilds each entry.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeekParking implements Parcelable {

    private String sharePriceComment;
    private List<WeekParkingInfo> week;

    public WeekParking(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sharePriceComment);
        // writeTypedList calls writeToParcel on each element. Only the five fields that
        // WeekParkingInfo writes travel with each entry.
        dest.writeTypedList(week);
    }
    protected WeekParking(Parcel in) {
        sharePriceComment = in.readString();
        // createTypedArrayList returns a new ArrayList, not the list that was written. A null list
        // written at the other end comes back as null.
        week =in.createTypedArrayList(WeekParkingInfo.CREATOR);
    }
    public static final Creator<WeekParking> CREATOR = new WeekParkingCreator();

    public String getSharePriceComment() {
        return sharePriceComment;
    }

    public void setSharePriceComment(String sharePriceComment) {
        this.sharePriceComment = sharePriceComment;
    }

    /**
     * Returns the stored list reference itself. Changes made by the caller show up in this object.
     */
    public List<WeekParkingInfo> getWeek() {
        return week;
    }

    public void setWeek(List<WeekParkingInfo> week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "WeekParking{" +
                "sharePriceComment='" + sharePriceComment + '\'' +
                ", week=" + week +
                '}';
    }
}
