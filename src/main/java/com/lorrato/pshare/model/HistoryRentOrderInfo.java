/*
 * Carries one rental order, held in twelve public string fields, across Android components by
 * flattening it into a Parcel. writeToParcel writes the fields in declaration order, the protected
 * constructor reads them back in that same order, and CREATOR links that constructor to the
 * Parcelable protocol. Values are never parsed, so amounts and times stay as raw text.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 固定车位订单
 */

public class HistoryRentOrderInfo implements Parcelable {
    /**
     * Fields are public and have no initializer, so they are null until assigned directly or
     * through a setter; the accessors below do no more than read and assign them.
     */
    public String ID;
    public String address;
    public String amount;
    public String carNumber;
    public String discount_pay;
    public String orderStatus;
    public String orderType;
    public String parking_number;
    public String pay_time;
    public String receivablesPlatformType;// 支付类型
    public String validityEndTime;// 订单结束时间
    public String villageName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getDiscount_pay() {
        return discount_pay;
    }

    public void setDiscount_pay(String discount_pay) {
        this.discount_pay = discount_pay;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getParking_number() {
        return parking_number;
    }

    public void setParking_number(String parking_number) {
        this.parking_number = parking_number;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getReceivablesPlatformType() {
        return receivablesPlatformType;
    }

    public void setReceivablesPlatformType(String receivablesPlatformType) {
        this.receivablesPlatformType = receivablesPlatformType;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * Zero is enough because only strings are written, so the flattened form holds no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values by position only, so the Parcel constructor must read the same twelve fields
     * in this exact order. After the first mismatch, each later value would land in the wrong
     * field. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);
        dest.writeString(this.address);
        dest.writeString(this.amount);
        dest.writeString(this.carNumber);
        dest.writeString(this.discount_pay);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderType);
        dest.writeString(this.parking_number);
        dest.writeString(this.pay_time);
        dest.writeString(this.receivablesPlatformType);
        dest.writeString(this.validityEndTime);
        dest.writeString(this.villageName);
    }

    /**
     * Leaves every field null.
     */
    public HistoryRentOrderInfo() {
    }

    /**
     * Mirrors writeToParcel field for field; for example, reading villageName before
     * validityEndTime would swap those two values.
     */
    protected HistoryRentOrderInfo(Parcel in) {
        this.ID = in.readString();
        this.address = in.readString();
        this.amount = in.readString();
        this.carNumber = in.readString();
        this.discount_pay = in.readString();
        this.orderStatus = in.readString();
        this.orderType = in.readString();
        this.parking_number = in.readString();
        this.pay_time = in.readString();
        this.receivablesPlatformType = in.readString();
        this.validityEndTime = in.readString();
        this.villageName = in.readString();
    }

    /**
     * Android looks up this public static field by name when recreating the object;
     * createFromParcel delegates to the constructor above, and newArray returns an array of nulls.
     */
    public static final Creator<HistoryRentOrderInfo> CREATOR = new Creator<HistoryRentOrderInfo>() {
        @Override
        public HistoryRentOrderInfo createFromParcel(Parcel source) {
            return new HistoryRentOrderInfo(source);
        }

        @Override
        public HistoryRentOrderInfo[] newArray(int size) {
            return new HistoryRentOrderInfo[size];
        }
    };
}
