/*
 * Describes a parking voucher as twenty-three string fields and ships it between Android
 * components as a Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order: identifiers first, then the voucher's dates and times, its status and price note, and
 * last the Monday-to-Friday begin and end times. Most fields have a getter and a setter so screens
 * can build or edit a voucher by hand; parkingId, createDate and payTime have getters only.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parking voucher of an appointment order (status "0" pending, "1" used, "2" expired).
 */
public class VouchInfo implements Parcelable {

    /**
     * All values are text, including dates, times and the status code, so comparing or sorting
     * them takes parsing or plain string comparison by the caller.
     */
    private String orderId;
    private String parkingId;
    private String parkingName;
    private String parkingCode;
    private String carNumber;
    private String appointmentDate;
    private String createDate;
    private String payTime;
    private String dateStr;
    private String startTime;
    private String stopTime;
    /**
     * The status code is a string, so callers compare it with equals against "0", "1" or "2"; null
     * or any other value matches none of them.
     */
    private String voucherStatus;
    private String sharePriceComment;
    /**
     * Begin and end times exist for Monday through Friday only; this class has no fields for
     * Saturday or Sunday.
     */
    private String mondayBeginTime;
    private String mondayEndTime;
    private String tuesdayBeginTime;
    private String tuesdayEndTime;
    private String wednesdayBeginTime;
    private String wednesdayEndTime;
    private String thursdayBeginTime;
    private String thursdayEndTime;
    private String fridayBeginTime;
    private String fridayEndTime;

    /**
     * Leaves every field null; the setters fill in what a caller needs.
     */
    public VouchInfo() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected VouchInfo(Parcel in) {
        // Twenty-three reads in a row; removing or reordering one shifts every later value into
        // the wrong field without any error, since Parcel strings carry no names.
        orderId = in.readString();
        parkingId = in.readString();
        parkingName = in.readString();
        parkingCode = in.readString();
        carNumber = in.readString();
        appointmentDate = in.readString();
        createDate = in.readString();
        payTime = in.readString();
        dateStr = in.readString();
        startTime = in.readString();
        stopTime = in.readString();
        voucherStatus = in.readString();
        sharePriceComment = in.readString();
        mondayBeginTime = in.readString();
        mondayEndTime = in.readString();
        tuesdayBeginTime = in.readString();
        tuesdayEndTime = in.readString();
        wednesdayBeginTime = in.readString();
        wednesdayEndTime = in.readString();
        thursdayBeginTime = in.readString();
        thursdayEndTime = in.readString();
        fridayBeginTime = in.readString();
        fridayEndTime = in.readString();
    }

    /**
     * Android finds this by the name CREATOR to rebuild vouchers from a Parcel, and newArray
     * returns an array of nulls of the asked size.
     */
    public static final Creator<VouchInfo> CREATOR = new Creator<VouchInfo>() {
        @Override
        public VouchInfo createFromParcel(Parcel in) {
            return new VouchInfo(in);
        }

        @Override
        public VouchInfo[] newArray(int size) {
            return new VouchInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors, which fits since only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor one to one, so a new field goes at the
        // same position in both; writeString keeps nulls, so unset fields read back as null.
        dest.writeString(orderId);
        dest.writeString(parkingId);
        dest.writeString(parkingName);
        dest.writeString(parkingCode);
        dest.writeString(carNumber);
        dest.writeString(appointmentDate);
        dest.writeString(createDate);
        dest.writeString(payTime);
        dest.writeString(dateStr);
        dest.writeString(startTime);
        dest.writeString(stopTime);
        dest.writeString(voucherStatus);
        dest.writeString(sharePriceComment);
        dest.writeString(mondayBeginTime);
        dest.writeString(mondayEndTime);
        dest.writeString(tuesdayBeginTime);
        dest.writeString(tuesdayEndTime);
        dest.writeString(wednesdayBeginTime);
        dest.writeString(wednesdayEndTime);
        dest.writeString(thursdayBeginTime);
        dest.writeString(thursdayEndTime);
        dest.writeString(fridayBeginTime);
        dest.writeString(fridayEndTime);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * parkingId has no setter, so apart from the Parcel constructor no code in this class assigns
     * it; the same holds for createDate and payTime.
     */
    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingCode() {
        return parkingCode;
    }

    public void setParkingCode(String parkingCode) {
        this.parkingCode = parkingCode;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getVoucherStatus() {
        return voucherStatus;
    }

    public void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public String getSharePriceComment() {
        return sharePriceComment;
    }

    public void setSharePriceComment(String sharePriceComment) {
        this.sharePriceComment = sharePriceComment;
    }

    /**
     * Each weekday pair holds a begin and an end time as text; nothing here checks that begin
     * comes before end or that both are set.
     */
    public String getMondayBeginTime() {
        return mondayBeginTime;
    }

    public void setMondayBeginTime(String mondayBeginTime) {
        this.mondayBeginTime = mondayBeginTime;
    }

    public String getMondayEndTime() {
        return mondayEndTime;
    }

    public void setMondayEndTime(String mondayEndTime) {
        this.mondayEndTime = mondayEndTime;
    }

    public String getTuesdayBeginTime() {
        return tuesdayBeginTime;
    }

    public void setTuesdayBeginTime(String tuesdayBeginTime) {
        this.tuesdayBeginTime = tuesdayBeginTime;
    }

    public String getTuesdayEndTime() {
        return tuesdayEndTime;
    }

    public void setTuesdayEndTime(String tuesdayEndTime) {
        this.tuesdayEndTime = tuesdayEndTime;
    }

    public String getWednesdayBeginTime() {
        return wednesdayBeginTime;
    }

    public void setWednesdayBeginTime(String wednesdayBeginTime) {
        this.wednesdayBeginTime = wednesdayBeginTime;
    }

    public String getWednesdayEndTime() {
        return wednesdayEndTime;
    }

    public void setWednesdayEndTime(String wednesdayEndTime) {
        this.wednesdayEndTime = wednesdayEndTime;
    }

    public String getThursdayBeginTime() {
        return thursdayBeginTime;
    }

    public void setThursdayBeginTime(String thursdayBeginTime) {
        this.thursdayBeginTime = thursdayBeginTime;
    }

    public String getThursdayEndTime() {
        return thursdayEndTime;
    }

    public void setThursdayEndTime(String thursdayEndTime) {
        this.thursdayEndTime = thursdayEndTime;
    }

    public String getFridayBeginTime() {
        return fridayBeginTime;
    }

    public void setFridayBeginTime(String fridayBeginTime) {
        this.fridayBeginTime = fridayBeginTime;
    }

    public String getFridayEndTime() {
        return fridayEndTime;
    }

    public void setFridayEndTime(String fridayEndTime) {
        this.fridayEndTime = fridayEndTime;
    }
}
