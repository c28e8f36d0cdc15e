/*
 * Holds one coupon's eight string fields and four int fields and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share an order unlike the
 * declaration order: couponId, vouchersName, couponStatus, the two effective dates, exclusionRule,
 * couponType, the four ints, then couponKind. The numeric fields are plain ints, so they default
 * to 0 under the no-argument constructor and never hold null.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponNew implements Parcelable {
    private String couponId;
    private String couponKind;
    private String couponStatus;
    private String couponType;
    private String effectiveBegin;
    private String effectiveEnd;
    private String exclusionRule;
    private int maxdiscount;
    private int minconsumption;
    private int parAmount;
    private int parDiscount;
    private String vouchersName;

    /**
     * Leaves every String null and every int 0 until the setters run.
     */
    public CouponNew(){}

    /**
     * Reads with readString and readInt in the exact order writeToParcel wrote. Strings and ints
     * take different forms in the parcel, so reading an int where a string was written misaligns
     * every value after it.
     */
    protected CouponNew(Parcel in) {
        couponId = in.readString();
        vouchersName = in.readString();
        couponStatus = in.readString();
        effectiveBegin = in.readString();
        effectiveEnd = in.readString();
        exclusionRule = in.readString();
        couponType = in.readString();
        maxdiscount = in.readInt();
        minconsumption = in.readInt();
        parAmount = in.readInt();
        parDiscount = in.readInt();
        couponKind = in.readString();
    }

    /**
     * createFromParcel routes to the protected constructor; newArray returns an array of null
     * slots.
     */
    public static final Creator<CouponNew> CREATOR = new Creator<CouponNew>() {
        @Override
        public CouponNew createFromParcel(Parcel in) {
            return new CouponNew(in);
        }

        @Override
        public CouponNew[] newArray(int size) {
            return new CouponNew[size];
        }
    };

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponKind() {
        return couponKind;
    }

    public void setCouponKind(String couponKind) {
        this.couponKind = couponKind;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getEffectiveBegin() {
        return effectiveBegin;
    }

    public void setEffectiveBegin(String effectiveBegin) {
        this.effectiveBegin = effectiveBegin;
    }

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveEnd(String effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    public String getExclusionRule() {
        return exclusionRule;
    }

    public void setExclusionRule(String exclusionRule) {
        this.exclusionRule = exclusionRule;
    }

    /**
     * The four int fields are stored as given, with no range checks; negative values pass through
     * unchanged.
     */
    public int getMaxdiscount() {
        return maxdiscount;
    }

    public void setMaxdiscount(int maxdiscount) {
        this.maxdiscount = maxdiscount;
    }

    public int getMinconsumption() {
        return minconsumption;
    }

    public void setMinconsumption(int minconsumption) {
        this.minconsumption = minconsumption;
    }

    public int getParAmount() {
        return parAmount;
    }

    public void setParAmount(int parAmount) {
        this.parAmount = parAmount;
    }

    public int getParDiscount() {
        return parDiscount;
    }

    public void setParDiscount(int parDiscount) {
        this.parDiscount = parDiscount;
    }

    public String getVouchersName() {
        return vouchersName;
    }

    public void setVouchersName(String vouchersName) {
        this.vouchersName = vouchersName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * couponKind is written last even though it is declared second, so a new field must go at the
     * same position in both this method and the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(vouchersName);
        dest.writeString(couponStatus);
        dest.writeString(effectiveBegin);
        dest.writeString(effectiveEnd);
        dest.writeString(exclusionRule);
        dest.writeString(couponType);
        dest.writeInt(maxdiscount);
        dest.writeInt(minconsumption);
        dest.writeInt(parAmount);
        dest.writeInt(parDiscount);
        dest.writeString(couponKind);
    }
}
