/*
 * Holds a car record that also carries order and payment details, every value kept as a String,
 * and passes it between components either as a Parcel or through Java serialization. The Parcel
 * constructor and writeToParcel handle all seventeen fields in the same fixed order, and CREATOR
 * hands Parcel data to that constructor. The Serializable path uses default serialization of the
 * same fields. Amounts, times and statuses are stored as text exactly as set, with no parsing,
 * validation or arithmetic in this class.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class XiCar implements Parcelable,Serializable{

    private  String carType;
    private  String srvFee;//服务费
    /**
     * nowPrice, srvPrice and srvFee are separate text values; nothing in this class relates one to
     * another.
     */
    private  String nowPrice;
    private String srvPrice;
    private String description;//描述
    private String intro;//摘要

    private String orderId;//订单Id
    private String orderStatus;//订单状态
    private String parkingName;//车位的名字
    private String carNumber;//车牌
    private String reserveDate;//预约时间
    private String createDate;//创建时间
    /**
     * The three amount fields are plain strings, so callers must parse them for any totals or
     * comparisons; a null or non-numeric value is accepted as is.
     */
    private String amountPayable;
    private String amountDiscount;
    private String amountPaid;
    private String payTime;
    private String parkingId;//车位ID



    /**
     * Starts with every field null; setters fill them one by one, and any left unset are written
     * and read back as null.
     */
    public XiCar() { }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSrvPrice() {
        return srvPrice;
    }

    public void setSrvPrice(String srvPrice) {
        this.srvPrice = srvPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSrvFee() {
        return srvFee;
    }

    public void setSrvFee(String srvFee) {
        this.srvFee = srvFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    /**
     * Stored as given with no date format enforced, so reserveDate and createDate can only be
     * compared here as text.
     */
    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(String amountPayable) {
        this.amountPayable = amountPayable;
    }

    public String getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(String amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    /**
     * Reads seventeen strings in the order writeToParcel writes them, carType first and parkingId
     * last; a field added to one method but not the other shifts every later value into the wrong
     * field.
     */
    protected XiCar(Parcel in) {
        carType = in.readString();
        srvFee = in.readString();
        nowPrice = in.readString();
        srvPrice = in.readString();
        description = in.readString();
        intro = in.readString();
        orderId = in.readString();
        orderStatus = in.readString();
        parkingName = in.readString();
        carNumber = in.readString();
        reserveDate = in.readString();
        createDate = in.readString();
        amountPayable = in.readString();
        amountDiscount = in.readString();
        amountPaid = in.readString();
        payTime = in.readString();
        parkingId = in.readString();
    }

    /**
     * Used by the platform to rebuild XiCar objects from a Parcel; newArray gives an array of
     * nulls of the given size.
     */
    public static final Creator<XiCar> CREATOR = new Creator<XiCar>() {
        @Override
        public XiCar createFromParcel(Parcel in) {
            return new XiCar(in);
        }

        @Override
        public XiCar[] newArray(int size) {
            return new XiCar[size];
        }
    };

    /**
     * Returns 0 because every field is a String and none holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field; writeString accepts null, so
        // unset fields round trip as null.
        dest.writeString(carType);
        dest.writeString(srvFee);
        dest.writeString(nowPrice);
        dest.writeString(srvPrice);
        dest.writeString(description);
        dest.writeString(intro);
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeString(parkingName);
        dest.writeString(carNumber);
        dest.writeString(reserveDate);
        dest.writeString(createDate);
        dest.writeString(amountPayable);
        dest.writeString(amountDiscount);
        dest.writeString(amountPaid);
        dest.writeString(payTime);
        dest.writeString(parkingId);
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all seventeen fields, with null printed literally for unset
        // ones.
        return "XiCar{" +
                "carType='" + carType + '\'' +
                ", srvFee='" + srvFee + '\'' +
                ", nowPrice='" + nowPrice + '\'' +
                ", srvPrice='" + srvPrice + '\'' +
                ", description='" + description + '\'' +
                ", intro='" + intro + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", reserveDate='" + reserveDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", amountPayable='" + amountPayable + '\'' +
                ", amountDiscount='" + amountDiscount + '\'' +
                ", amountPaid='" + amountPaid + '\'' +
                ", payTime='" + payTime + '\'' +
                ", parkingId='" + parkingId + '\'' +
                '}';
    }
}
