/*
 * Carries one weekly parking package (two week strings, an integer price, a parking id and name,
 * and an integer id) between Android components as a Parcel. Callers fill the fields through
 * setters after the no-argument constructor. On the receiving side, CREATOR restores all of them
 * in one pass through the Parcel constructor, which must read the fields in the order
 * writeToParcel writes them.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekParkingPackage implements Parcelable {

    private String week1;
    private String week;
    private int price;
    private String parkingId;
    private int id;
    private String parkingName;

    /**
     * Leaves all strings null and both ints 0 until the setters run; null strings survive a Parcel
     * round trip as null.
     */
    public WeekParkingPackage(){

    }

    public void setWeek1(String week1) {
        this.week1 = week1;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getWeek1() {
        return week1;
    }

    public String getWeek() {
        return week;
    }

    public int getPrice() {
        return price;
    }

    public String getParkingId() {
        return parkingId;
    }

    public int getId() {
        return id;
    }

    public String getParkingName() {
        return parkingName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written interleaved in a fixed order: week1, week, price,
        // parkingId, id, parkingName. Adding or reordering a field here without the same change in
        // the Parcel constructor shifts every later read.
        dest.writeString(this.week1);
        dest.writeString(this.week);
        dest.writeInt(this.price);
        dest.writeString(this.parkingId);
        dest.writeInt(this.id);
        dest.writeString(this.parkingName);
    }

    /**
     * Rebuilds instances from a Parcel; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<WeekParkingPackage> CREATOR = new Creator<WeekParkingPackage>() {
        @Override
        public WeekParkingPackage createFromParcel(Parcel in) {
            return new WeekParkingPackage(in);
        }

        @Override
        public WeekParkingPackage[] newArray(int size) {
            return new WeekParkingPackage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes, so the readInt for price comes right after
     * the second string.
     */
    protected WeekParkingPackage(Parcel in) {
        this.week1 = in.readString();
        this.week = in.readString();
        this.price = in.readInt();
        this.parkingId = in.readString();
        this.id = in.readInt();
        this.parkingName = in.readString();
    }

    @Override
    public String toString() {
        return "WeekParkingPackage{" +
                "week1='" + week1 + '\'' +
                ", week='" + week + '\'' +
                ", price=" + price +
                ", parkingId='" + parkingId + '\'' +
                ", id=" + id +
                ", parkingName='" + parkingName + '\'' +
                '}';
    }
}
