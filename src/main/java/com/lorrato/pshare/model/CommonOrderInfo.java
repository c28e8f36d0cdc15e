/*
 * Holds one order's fields, all as strings except an int pay type, and moves them between screens
 * as a Parcelable. The Parcel constructor and writeToParcel walk the same 47 string fields in
 * declaration order and then the int, so the two lists must change together. Most fields have
 * getters only. Setters for type, status name, amounts, pay type, share price comment and customer
 * pay type let code change an order after it is built.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order as the server lists it (appointment, temporary, valet, monthly, refuel, recharge,
 * car wash: orderType 10-17). Field names are the JSON keys.
 */
public class CommonOrderInfo implements Parcelable {

    /**
     * Every field up to customerPayType is a String, so codes, amounts and dates arrive as text
     * and must be parsed before any arithmetic or comparison by value.
     */
    private String orderId;
    /**
     * The type code is text; compare it with string equality, not as a number.
     */
    private String orderType;
    private String orderTypeName;
    /**
     * orderStatus holds the code and orderStatusName its display label; they are separate fields,
     * and neither is derived from the other here.
     */
    private String orderStatus;
    private String orderStatusName;
    private String carNumber;
    /**
     * Five separate parking fields, each with its own parcel slot; none is computed from another.
     */
    private String parkingId;
    private String parkingName;
    private String parkingCode;
    private String parkingNo;
    private String parkingNum;
    private String parkingImagePath;
    private String validateImagePath;
    /**
     * The planned window (orderBeginDate, orderEndDate) and the actual one (actualBeginDate,
     * actualEndDate) are kept apart; nothing here checks that an end follows its begin.
     */
    private String orderBeginDate;
    private String orderEndDate;
    private String actualBeginDate;
    private String actualEndDate;
    /**
     * Payable, discount and paid are independent strings; no sum ties them together, so changing
     * one through its setter leaves the other two unchanged.
     */
    private String amountPayable;
    private String amountDiscount;
    private String amountPaid;
    private String payType;
    /**
     * payTime and its date and time parts are stored separately; updating one does not recompute
     * the others.
     */
    private String payTime;
    private String payTimeForDate;
    private String payTimeForTime;
    private String createDate;
    private String parkerName;
    private String parkerHead;
    private String parkerMobile;
    private String price;
    /**
     * Date and time fields are plain text in whatever format the server sends; this class neither
     * parses nor validates them.
     */
    private String appointmentDate;
    private String reserveDate;
    private String startTime;
    private String stopTime;
    private String endTime;
    private String monthNum;
    private String voucherStatus;
    /**
     * Has a setter but no getter; it still travels through the parcel in its own slot.
     */
    private String sharePriceComment;
    /**
     * Begin and end times are kept for Monday to Friday only; there is no pair for Saturday or
     * Sunday.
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
     * The one non-string field, so it uses writeInt and readInt; a new instance holds 0 until it
     * is set.
     */
    private int customerPayType;

    /**
     * Leaves every string null and customerPayType 0 until whatever reads the JSON fills the
     * fields.
     */
    public CommonOrderInfo() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CommonOrderInfo(Parcel in) {
        // Each readString takes the next slot, so one read out of step shifts every later field:
        // skipping the parkingCode read would leave parkingCode null, put its value into
        // parkingNo, and move each later value one field along.
        orderId = in.readString();
        orderType = in.readString();
        orderTypeName = in.readString();
        orderStatus = in.readString();
        orderStatusName = in.readString();
        carNumber = in.readString();
        parkingId = in.readString();
        parkingName = in.readString();
        parkingCode = in.readString();
        parkingNo = in.readString();
        parkingNum = in.readString();
        parkingImagePath = in.readString();
        validateImagePath = in.readString();
        orderBeginDate = in.readString();
        orderEndDate = in.readString();
        actualBeginDate = in.readString();
        actualEndDate = in.readString();
        amountPayable = in.readString();
        amountDiscount = in.readString();
        amountPaid = in.readString();
        payType = in.readString();
        payTime = in.readString();
        payTimeForDate = in.readString();
        payTimeForTime = in.readString();
        createDate = in.readString();
        parkerName = in.readString();
        parkerHead = in.readString();
        parkerMobile = in.readString();
        price = in.readString();
        appointmentDate = in.readString();
        reserveDate = in.readString();
        startTime = in.readString();
        stopTime = in.readString();
        endTime = in.readString();
        monthNum = in.readString();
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
        // Read last, because writeToParcel writes the int after all 47 strings.
        customerPayType = in.readInt();
    }

    /**
     * Looked up by name by the framework to rebuild an order from a parcel; newArray backs reads
     * of typed arrays.
     */
    public static final Creator<CommonOrderInfo> CREATOR = new Creator<CommonOrderInfo>() {
        @Override
        public CommonOrderInfo createFromParcel(Parcel in) {
            return new CommonOrderInfo(in);
        }

        @Override
        public CommonOrderInfo[] newArray(int size) {
            return new CommonOrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back; a new field must
        // take the same position in both methods.
        dest.writeString(orderId);
        dest.writeString(orderType);
        dest.writeString(orderTypeName);
        dest.writeString(orderStatus);
        dest.writeString(orderStatusName);
        dest.writeString(carNumber);
        dest.writeString(parkingId);
        dest.writeString(parkingName);
        dest.writeString(parkingCode);
        dest.writeString(parkingNo);
        dest.writeString(parkingNum);
        dest.writeString(parkingImagePath);
        dest.writeString(validateImagePath);
        dest.writeString(orderBeginDate);
        dest.writeString(orderEndDate);
        dest.writeString(actualBeginDate);
        dest.writeString(actualEndDate);
        dest.writeString(amountPayable);
        dest.writeString(amountDiscount);
        dest.writeString(amountPaid);
        dest.writeString(payType);
        dest.writeString(payTime);
        dest.writeString(payTimeForDate);
        dest.writeString(payTimeForTime);
        dest.writeString(createDate);
        dest.writeString(parkerName);
        dest.writeString(parkerHead);
        dest.writeString(parkerMobile);
        dest.writeString(price);
        dest.writeString(appointmentDate);
        dest.writeString(reserveDate);
        dest.writeString(startTime);
        dest.writeString(stopTime);
        dest.writeString(endTime);
        dest.writeString(monthNum);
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
        // Written last to match readInt at the end of the Parcel constructor.
        dest.writeInt(customerPayType);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Replaces the type code only; orderTypeName keeps its previous label.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    /**
     * Changes the label only; orderStatus keeps its code.
     */
    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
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

    public String getParkingCode() {
        return parkingCode;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public String getParkingNum() {
        return parkingNum;
    }

    public String getParkingImagePath() {
        return parkingImagePath;
    }

    public String getValidateImagePath() {
        return validateImagePath;
    }

    public String getOrderBeginDate() {
        return orderBeginDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public String getActualBeginDate() {
        return actualBeginDate;
    }

    public String getActualEndDate() {
        return actualEndDate;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    /**
     * Only this amount changes; discount and paid are not adjusted to match.
     */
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

    public String getPayType() {
        return payType;
    }

    /**
     * Replaces the pay type text; payTime and its date and time parts are left as they were.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTimeForDate() {
        return payTimeForDate;
    }

    public String getPayTimeForTime() {
        return payTimeForTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getParkerName() {
        return parkerName;
    }

    public String getParkerHead() {
        return parkerHead;
    }

    public String getParkerMobile() {
        return parkerMobile;
    }

    public String getPrice() {
        return price;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public String getVoucherStatus() {
        return voucherStatus;
    }

    public void setSharePriceComment(String sharePriceComment) {
        this.sharePriceComment = sharePriceComment;
    }

    public String getMondayBeginTime() {
        return mondayBeginTime;
    }

    public String getMondayEndTime() {
        return mondayEndTime;
    }

    public String getTuesdayBeginTime() {
        return tuesdayBeginTime;
    }

    public String getTuesdayEndTime() {
        return tuesdayEndTime;
    }

    public String getWednesdayBeginTime() {
        return wednesdayBeginTime;
    }

    public String getWednesdayEndTime() {
        return wednesdayEndTime;
    }

    public String getThursdayBeginTime() {
        return thursdayBeginTime;
    }

    public String getThursdayEndTime() {
        return thursdayEndTime;
    }

    public String getFridayBeginTime() {
        return fridayBeginTime;
    }

    public String getFridayEndTime() {
        return fridayEndTime;
    }

    public int getCustomerPayType() {
        return customerPayType;
    }

    /**
     * Changes only the int field; the string payType is separate and stays as it was.
     */
    public void setCustomerPayType(int customerPayType) {
        this.customerPayType = customerPayType;
    }
}
