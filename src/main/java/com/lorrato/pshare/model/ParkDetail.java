/*
 * Carries the detail record for one parking place as public fields with matching getters and
 * setters, and can travel between Android components as a Parcelable or through Java
 * serialization. The protected Parcel constructor, reached through CREATOR, reads fields back in
 * exactly the sequence writeToParcel emits them. That sequence is not the declaration order, so
 * the two methods must be edited together. toString dumps all seventeen fields for logging.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable uses default Java field serialization and never goes through writeToParcel, so the
 * two transport paths are independent.
 */
public class ParkDetail implements Parcelable,Serializable {

    /**
     * Leaves every reference field null and every int 0; callers fill the fields afterwards
     * through the setters or directly.
     */
    public ParkDetail() {
    }

    /**
     * Each read consumes the next value written, so adding, dropping or reordering one read
     * without the matching write shifts every later field; moving priceTimes above proxy_string,
     * for example, would read an int where a string was written.
     */
    protected ParkDetail(Parcel in) {
        canUse = in.readInt();
        // Expects the count-prefixed form produced by writeTypedList and returns null when a null
        // list was written, so chargeNorms can come back null.
        chargeNorms = in.createTypedArrayList(ChargeStandard.CREATOR);
        chargeType = in.readInt();
        defaultScan = in.readInt();
        isCollection = in.readInt();
        parkingName = in.readString();
        proxy_string = in.readString();
        share_string = in.readString();
        priceTimes = in.readInt();
        peacetimeprice = in.readString();
        sharePriceComment = in.readString();
        vipSharePrice = in.readString();
        vipSharePriceComment = in.readString();
        vipStartTime = in.readString();
        vipStopTime = in.readString();
        startTime = in.readString();
        stopTime = in.readString();
    }

    /**
     * Fields are public as well as wrapped by accessors, so any code may assign them directly;
     * nothing here validates or copies values.
     */
    public int canUse;
    public List<ChargeStandard> chargeNorms;
    public int chargeType;
    public int defaultScan;
    public int isCollection;
    public String parkingName;
    public int priceTimes;
    public String proxy_string;
    public String share_string;
    public String startTime;
    public String stopTime;
    /**
     * 平日价格
     */
    public String peacetimeprice;
    /**
     * 车位出售价格说明
     */
    public String sharePriceComment;
    /**
     * VIP 车位出售价格
     */
    public String vipSharePrice;
    /**
     * VIP 车位出售价格说明
     */
    public String vipSharePriceComment;
    /**
     * vip出售开始时间
     */
    public String vipStartTime;
    /**
     * vip出售结束时间
     */
    public String vipStopTime;

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public List<ChargeStandard> getChargeNorms() {
        return chargeNorms;
    }

    public void setChargeNorms(List<ChargeStandard> chargeNorms) {
        this.chargeNorms = chargeNorms;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getDefaultScan() {
        return defaultScan;
    }

    public void setDefaultScan(int defaultScan) {
        this.defaultScan = defaultScan;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public int getPriceTimes() {
        return priceTimes;
    }

    public void setPriceTimes(int priceTimes) {
        this.priceTimes = priceTimes;
    }

    public String getProxy_string() {
        return proxy_string;
    }

    public void setProxy_string(String proxy_string) {
        this.proxy_string = proxy_string;
    }

    public String getShare_string() {
        return share_string;
    }

    public void setShare_string(String share_string) {
        this.share_string = share_string;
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

    public String getPeacetimeprice() {
        return peacetimeprice;
    }

    public void setPeacetimeprice(String peacetimeprice) {
        this.peacetimeprice = peacetimeprice;
    }

    public String getSharePriceComment() {
        return sharePriceComment;
    }

    public void setSharePriceComment(String sharePriceComment) {
        this.sharePriceComment = sharePriceComment;
    }

    public String getVipSharePrice() {
        return vipSharePrice;
    }

    public void setVipSharePrice(String vipSharePrice) {
        this.vipSharePrice = vipSharePrice;
    }

    public String getVipSharePriceComment() {
        return vipSharePriceComment;
    }

    public void setVipSharePriceComment(String vipSharePriceComment) {
        this.vipSharePriceComment = vipSharePriceComment;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public String getVipStopTime() {
        return vipStopTime;
    }

    public void setVipStopTime(String vipStopTime) {
        this.vipStopTime = vipStopTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted, and every field is written on each call.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // priceTimes goes after share_string and startTime/stopTime go last, matching the
        // constructor rather than the field declarations.
        parcel.writeInt(canUse);
        // Writes the element count, or -1 for a null list, followed by each element's own parcel
        // data.
        parcel.writeTypedList(chargeNorms);
        parcel.writeInt(chargeType);
        parcel.writeInt(defaultScan);
        parcel.writeInt(isCollection);
        parcel.writeString(parkingName);
        parcel.writeString(proxy_string);
        parcel.writeString(share_string);
        parcel.writeInt(priceTimes);
        parcel.writeString(peacetimeprice);
        parcel.writeString(sharePriceComment);
        parcel.writeString(vipSharePrice);
        parcel.writeString(vipSharePriceComment);
        parcel.writeString(vipStartTime);
        parcel.writeString(vipStopTime);
        parcel.writeString(startTime);
        parcel.writeString(stopTime);

    }

    /**
     * Android finds this static field by name; createFromParcel delegates to the protected
     * constructor and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ParkDetail> CREATOR = new Parcelable.Creator<ParkDetail>() {
        @Override
        public ParkDetail createFromParcel(Parcel in) {
            return new ParkDetail(in);
        }

        @Override
        public ParkDetail[] newArray(int size) {
            return new ParkDetail[size];
        }
    };

    @Override
    public String toString() {
        // Follows declaration order, not parcel order; null strings print as the word null inside
        // quotes.
        return "ParkDetail{" +
                "canUse=" + canUse +
                ", chargeNorms=" + chargeNorms +
                ", chargeType=" + chargeType +
                ", defaultScan=" + defaultScan +
                ", isCollection=" + isCollection +
                ", parkingName='" + parkingName + '\'' +
                ", priceTimes=" + priceTimes +
                ", proxy_string='" + proxy_string + '\'' +
                ", share_string='" + share_string + '\'' +
                ", startTime='" + startTime + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", peacetimeprice='" + peacetimeprice + '\'' +
                ", sharePriceComment='" + sharePriceComment + '\'' +
                ", vipSharePrice='" + vipSharePrice + '\'' +
                ", vipSharePriceComment='" + vipSharePriceComment + '\'' +
                ", vipStartTime='" + vipStartTime + '\'' +
                ", vipStopTime='" + vipStopTime + '\'' +
                '}';
    }
}
