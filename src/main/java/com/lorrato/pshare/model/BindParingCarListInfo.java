/*
 * Carries a list of strings and a list of ParkingInfo across Android components as a Parcelable,
 * written and read as the string list first, then the typed list.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BindParingCarListInfo implements Parcelable {
    private List<String> cooperation;
    private List<ParkingInfo> parkingList;
    /**
     * Each list is rebuilt as a new ArrayList; a list written as null reads back as null.
     */
    protected BindParingCarListInfo(Parcel in) {
        cooperation = in.createStringArrayList();
        parkingList = in.createTypedArrayList(ParkingInfo.CREATOR);
    }

    /**
     * Returns and stores the list reference itself, so changes made to it show in this object.
     */
    public List<String> getCooperationList() {
        return cooperation;
    }

    public void setCooperationList(List<String> cooperation) {
        this.cooperation = cooperation;
    }

    public List<ParkingInfo> getParkingInfoList() {
        return parkingList;
    }

    public void setParkingInfoList(List<ParkingInfo> parkingList) {
        this.parkingList = parkingList;
    }

    public static final Creator<BindParingCarListInfo> CREATOR = new Creator<BindParingCarListInfo>() {
        @Override
        public BindParingCarListInfo createFromParcel(Parcel in) {
            return new BindParingCarListInfo(in);
        }

        @Override
        public BindParingCarListInfo[] newArray(int size) {
            return new BindParingCarListInfo[size];
        }
    };

    /**
     * Leaves both lists null until the setters run.
     */
    public BindParingCarListInfo(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(cooperation);
        dest.writeTypedList(parkingList);
    }
}
