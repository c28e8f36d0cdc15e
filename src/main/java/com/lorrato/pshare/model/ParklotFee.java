/*
 * Carries a temporary parking order's fee data, which CheckCoupon and UseCoupon in Request read
 * their result into, and lets it travel between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the four fields in the same order, two strings then
 * two ints, because a Parcel stores values by position and not by name.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fee of a temporary parking order, before and after a coupon.
 */
public class ParklotFee implements Parcelable {

    /**
     * Public as well as having a getter and setter, so callers can also read or change it
     * directly.
     */
    public String order_id;
    private String charge;
    private int coupon_dicount;
    private int order_total_fee;

    public ParklotFee() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ParklotFee(Parcel in) {
        order_id = in.readString();
        charge = in.readString();
        // The two ints come back as ints; an int field that was never set is written and read back
        // as 0.
        coupon_dicount = in.readInt();
        order_total_fee = in.readInt();
    }

    public static final Creator<ParklotFee> CREATOR = new Creator<ParklotFee>() {
        @Override
        public ParklotFee createFromParcel(Parcel in) {
            return new ParklotFee(in);
        }

        @Override
        public ParklotFee[] newArray(int size) {
            return new ParklotFee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(charge);
        dest.writeInt(coupon_dicount);
        dest.writeInt(order_total_fee);
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public int getCoupon_dicount() {
        return coupon_dicount;
    }

    public void setCoupon_dicount(int coupon_dicount) {
        this.coupon_dicount = coupon_dicount;
    }

    public int getOrder_total_fee() {
        return order_total_fee;
    }

    public void setOrder_total_fee(int order_total_fee) {
        this.order_total_fee = order_total_fee;
    }
}
