/*
 * Carries one record of thirteen String values through Android Parcels. Every field starts as an
 * empty string except monthNum, which starts as "1", so a newly built instance returns no nulls
 * from its getters until a setter or a Parcel read stores one. writeToParcel and the protected
 * Parcel constructor must move the fields in the same order, and CREATOR connects Parcel reads to
 * that constructor. Unlike Parking it is not Serializable, so it travels only as a Parcelable.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingInfo implements Parcelable {

    /**
     * Setters accept null, and a null written to a parcel reads back as null, so the empty-string
     * defaults only hold for fields that were never set or parcelled with a null.
     */
    private String parkingId = "";
    private String parkingName = "";
    private String parkingCountry = "";
    private String parkingProvince = "";
    private String parkingCity = "";
    private String parkingArea = "";
    private String price = "";
    private String carNumber = "";
    private String endDate = "";
    private String allow = "";
    private String mobile = "";
    /**
     * The only field whose starting value is not empty: a fresh instance reports "1" until
     * setMonthNum changes it. It is text, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String monthNum = "1";
    private String maxDate = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getParkingArea() {
        return parkingArea;
    }

    public void setParkingArea(String parkingArea) {
        this.parkingArea = parkingArea;
    }

    public String getParkingCity() {
        return parkingCity;
    }

    public void setParkingCity(String parkingCity) {
        this.parkingCity = parkingCity;
    }

    public String getParkingCountry() {
        return parkingCountry;
    }

    public void setParkingCountry(String parkingCountry) {
        this.parkingCountry = parkingCountry;
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingProvince() {
        return parkingProvince;
    }

    public void setParkingProvince(String parkingProvince) {
        this.parkingProvince = parkingProvince;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Keeps every field initialiser, so the result has twelve empty strings and monthNum "1"; it
     * must be declared because the Parcel constructor removes the implicit one.
     */
    public ParkingInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String, so no file descriptor is carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all thirteen Strings in a fixed order that the Parcel constructor reads back
        // position by position; moving one line here without the same move there would swap
        // values, e.g. exchanging the first two writes would put the name into parkingId and the
        // id into parkingName.
        dest.writeString(this.parkingId);
        dest.writeString(this.parkingName);
        dest.writeString(this.parkingCountry);
        dest.writeString(this.parkingProvince);
        dest.writeString(this.parkingCity);
        dest.writeString(this.parkingArea);
        dest.writeString(this.price);
        dest.writeString(this.carNumber);
        dest.writeString(this.endDate);
        dest.writeString(this.allow);
        dest.writeString(this.mobile);
        dest.writeString(this.monthNum);
        dest.writeString(this.maxDate);
    }

    /**
     * Field initialisers run before this body, so each "" or "1" default is overwritten by the
     * parcelled value, which becomes null if null was written.
     */
    protected ParkingInfo(Parcel in) {
        this.parkingId = in.readString();
        this.parkingName = in.readString();
        this.parkingCountry = in.readString();
        this.parkingProvince = in.readString();
        this.parkingCity = in.readString();
        this.parkingArea = in.readString();
        this.price = in.readString();
        this.carNumber = in.readString();
        this.endDate = in.readString();
        this.allow = in.readString();
        this.mobile = in.readString();
        this.monthNum = in.readString();
        this.maxDate = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR when reading a ParkingInfo from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls for array reads to fill.
     */
    public static final Parcelable.Creator<ParkingInfo> CREATOR = new Parcelable.Creator<ParkingInfo>() {
        @Override
        public ParkingInfo createFromParcel(Parcel source) {
            return new ParkingInfo(source);
        }

        @Override
        public ParkingInfo[] newArray(int size) {
            return new ParkingInfo[size];
        }
    };

    @Override
    public String toString() {
        // Wraps every value in single quotes, so an empty default prints as '' and a null prints
        // as 'null', which tells the two apart in logs.
        return "ParkingInfo{" +
                "parkingId='" + parkingId + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", parkingCountry='" + parkingCountry + '\'' +
                ", parkingProvince='" + parkingProvince + '\'' +
                ", parkingCity='" + parkingCity + '\'' +
                ", parkingArea='" + parkingArea + '\'' +
                ", price='" + price + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", endDate='" + endDate + '\'' +
                ", allow='" + allow + '\'' +
                ", mobile='" + mobile + '\'' +
                ", monthNum='" + monthNum + '\'' +
                ", maxDate='" + maxDate + '\'' +
                '}';
    }
}
