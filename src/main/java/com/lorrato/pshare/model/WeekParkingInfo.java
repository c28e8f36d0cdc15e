/*
 * Describes one day's share slot: date, weekday, price, and start and end time strings. setInfo
 * derives a display label, info, from the current startTime and endTime. Only the five fields
 * other than info are parceled, so an unparceled entry has a null info until setInfo runs again.
 * toString also leaves info out.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 每周0-6日切割分享时间
 */
public class WeekParkingInfo implements Parcelable {

    private String date;//日期

    private String week;//星期几

    private String price;//默认的分享价

    private String startTime;

    private String endTime;
    /**
     * Stays null until setInfo runs. The value is not written to a Parcel.
     */
    private String info;// 只用于视图显示的分享时间段说明，如当晚、全天


    public WeekParkingInfo() {
    }

    public String getInfo() {
        return info;
    }

    /**
     * Takes no argument and reads the current startTime and endTime, so call it after both
     * setters. Matching is exact text: "18:00" with "8:00" gives 当晚, and "0:00" with "23:59" gives
     * 全天. "08:00" does not match "8:00", so it falls through to the joined form. For example,
     * "9:00" and "17:00" give "9:00-次日17:00".
     */
    public void setInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            // If either time is null or empty, info is set to an empty string, not null.
            info = "";
        } else {
            if (startTime.equals("18:00") && endTime.equals("8:00")) {
                info = "当晚";
            } else if (startTime.equals("0:00") && endTime.equals("23:59")) {
                info = "全天";
            }else {
                info =stringBuffer.append(startTime).append("-次日").append(endTime).toString();
            }

        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getPrice() {
        return price;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(week);
        dest.writeString(price);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    /**
     * Reads the five fields in the same order writeToParcel writes them. info is left null.
     */
    protected WeekParkingInfo(Parcel in) {
        date = in.readString();
        week = in.readString();
        price = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<WeekParkingInfo> CREATOR = new WeekParkingInfoCreator();


    @Override
    public String toString() {
        return "WeekParkingInfo{" +
                "date='" + date + '\'' +
                ", week='" + week + '\'' +
                ", price='" + price + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
