/*
 * Holds one parking lot's sharing and VIP prices and time windows, flag values, open-space count,
 * address parts, coordinates and price notes, all as plain strings except five int fields. An
 * instance is either filled through the no-arg constructor and setters, or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor share one fixed field order: seven strings, five ints,
 * then twenty-three strings. Android reaches the Parcel constructor through the static CREATOR,
 * which hands the Parcel to ParkingNewCreator. Serializable lets the same object also go through
 * default Java serialization.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable writes every instance field, since none is transient. CREATOR is static, so it is
 * not part of that form.
 */
public class ParkingNew implements Parcelable,Serializable{

    /**
     * The prices, times and coordinates below are kept as the text they arrive in. Nothing in this
     * class parses, checks or converts them.
     */
    private String parkingId;//停车场id
    private String sharePrice;//分享价格
    private String startTime;//可分享时间开始时间
    private String stopTime;//可分享时间结束时间
    private String vipSharePrice;//VIP分享价格
    private String vipStartTime;//VIP分享开始时间
    private String vipStopTime;//VIP分享结束时间
    /**
     * These five ints are the only primitive fields. On an instance built with the no-arg
     * constructor they read 0 until set, while every String field reads null.
     */
    private int isDirect;//是否直连
    private int isCooperate;//是否所长合作商
    private int isOpen;//是否开放闲置车位
    private int isIndex;//是否开放闲置车位索引id
    private int len;//开放车位数
    private String peacetimePrice;//停车场平日价格
    private String sharePriceComment;//分享价格说明
    /**
     * The flag-like fields from here on are Strings, not booleans or ints. This class never
     * interprets their values.
     */
    private String isCollection;//是否收藏
    private String defaultScan;//是否默认扫码
    private String canUse;//是否可以使用
    private String maximumHour;//最高收费时长
    private String parkingPath;//停车场图片
    private String isCharge;//是否收费
    private String parkingCanUse;//是否允许使用
    private String parkingArea;//停车场区域
    private String parkingCount;//停车场车位数
    private String parkingCounty;//停车场郡/县
    private String parkingCity;//停车场城市
    private String parkingLongitude;//停车场经度
    private String parkingProvince;//停车场省
    private String parkingAddress;//停车场详细地址
    private String parkingName;//停车场名称
    private String parkingCountry;//停车场国家
    private String parkingLatitude;// 停车场纬度
    /**
     * This begin/end pair is separate from startTime/stopTime and from the VIP pair. Each of the
     * three pairs is written and read on its own.
     */
    private String parkBeginTime;
    private String parkEndTime;
    private String parkPriceComment;//停车场收费说明
    private String rule;//收费规则

    /**
     * Leaves every String null and every int 0. This is the instance that the setters are meant to
     * fill.
     */
    public ParkingNew() {
    }

    /**
     * A Parcel carries values only, without field names, so these reads must follow writeToParcel
     * one for one. If two string reads are swapped, values land silently in the wrong fields. If a
     * readInt and a readString trade places, everything read after that point is misread.
     * Protected access still lets ParkingNewCreator call this, because it is in the same package.
     */
    protected ParkingNew(Parcel dest) {
        parkingId = dest.readString();
        sharePrice = dest.readString();
        startTime = dest.readString();
        stopTime = dest.readString();
        vipSharePrice = dest.readString();
        vipStartTime = dest.readString();
        vipStopTime = dest.readString();
        // The five ints sit between the two string runs. Each readInt here must line up with the
        // writeInt at the same position in writeToParcel.
        isDirect = dest.readInt();
        isCooperate = dest.readInt();
        isOpen = dest.readInt();
        isIndex = dest.readInt();
        len = dest.readInt();
        peacetimePrice = dest.readString();
        sharePriceComment = dest.readString();
        isCollection = dest.readString();
        defaultScan = dest.readString();
        canUse = dest.readString();
        maximumHour = dest.readString();
        parkingPath = dest.readString();
        isCharge = dest.readString();
        parkingCanUse = dest.readString();
        parkingArea = dest.readString();
        parkingCount = dest.readString();
        parkingCounty = dest.readString();
        parkingCity = dest.readString();
        parkingLongitude = dest.readString();
        parkingProvince = dest.readString();
        parkingAddress = dest.readString();
        parkingName = dest.readString();
        parkingCountry = dest.readString();
        parkingLatitude = dest.readString();
        // These are the last values in both methods. A new field is easiest to add by appending it
        // at the end of this constructor and of writeToParcel, in the same position in both.
        parkBeginTime = dest.readString();
        parkEndTime = dest.readString();
        parkPriceComment = dest.readString();
        rule = dest.readString();
    }




    @Override
    public int describeContents() {
        // Every field is a String or an int, and none holds a file descriptor, so no content flag
        // is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parkingId);
        dest.writeString(sharePrice);
        dest.writeString(startTime);
        dest.writeString(stopTime);
        dest.writeString(vipSharePrice);
        dest.writeString(vipStartTime);
        dest.writeString(vipStopTime);
        dest.writeInt(isDirect);
        dest.writeInt(isCooperate);
        dest.writeInt(isOpen);
        dest.writeInt(isIndex);
        dest.writeInt(len);
        dest.writeString(peacetimePrice);
        dest.writeString(sharePriceComment);
        dest.writeString(isCollection);
        dest.writeString(defaultScan);
        dest.writeString(canUse);
        dest.writeString(maximumHour);
        dest.writeString(parkingPath);
        dest.writeString(isCharge);
        dest.writeString(parkingCanUse);
        dest.writeString(parkingArea);
        dest.writeString(parkingCount);
        dest.writeString(parkingCounty);
        dest.writeString(parkingCity);
        dest.writeString(parkingLongitude);
        dest.writeString(parkingProvince);
        dest.writeString(parkingAddress);
        dest.writeString(parkingName);
        dest.writeString(parkingCountry);
        dest.writeString(parkingLatitude);
        dest.writeString(parkBeginTime);
        dest.writeString(parkEndTime);
        dest.writeString(parkPriceComment);
        dest.writeString(rule);

    }

    /**
     * Android finds this public static field by name when it unparcels a ParkingNew. The work is
     * done by ParkingNewCreator.
     */
    public static final Creator<ParkingNew> CREATOR = new ParkingNewCreator();

    /**
     * The accessors store and return values exactly as given, with no validation, trimming or
     * conversion.
     */
    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
        this.sharePrice = sharePrice;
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

    public String getVipSharePrice() {
        return vipSharePrice;
    }

    public void setVipSharePrice(String vipSharePrice) {
        this.vipSharePrice = vipSharePrice;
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

    /**
     * An int getter on an instance that was never set returns 0, not null. A value of 0 therefore
     * cannot be told apart from "not provided".
     */
    public int getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(int isDirect) {
        this.isDirect = isDirect;
    }

    public int getIsCooperate() {
        return isCooperate;
    }

    public void setIsCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(int isIndex) {
        this.isIndex = isIndex;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getPeacetimePrice() {
        return peacetimePrice;
    }

    public void setPeacetimePrice(String peacetimePrice) {
        this.peacetimePrice = peacetimePrice;
    }

    public String getSharePriceComment() {
        return sharePriceComment;
    }

    public void setSharePriceComment(String sharePriceComment) {
        this.sharePriceComment = sharePriceComment;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getDefaultScan() {
        return defaultScan;
    }

    public void setDefaultScan(String defaultScan) {
        this.defaultScan = defaultScan;
    }

    public String getCanUse() {
        return canUse;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public String getMaximumHour() {
        return maximumHour;
    }

    public void setMaximumHour(String maximumHour) {
        this.maximumHour = maximumHour;
    }

    public String getParkingPath() {
        return parkingPath;
    }

    public void setParkingPath(String parkingPath) {
        this.parkingPath = parkingPath;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public String getParkingCanUse() {
        return parkingCanUse;
    }

    public void setParkingCanUse(String parkingCanUse) {
        this.parkingCanUse = parkingCanUse;
    }

    public String getParkingArea() {
        return parkingArea;
    }

    public void setParkingArea(String parkingArea) {
        this.parkingArea = parkingArea;
    }

    public String getParkingCount() {
        return parkingCount;
    }

    public void setParkingCount(String parkingCount) {
        this.parkingCount = parkingCount;
    }

    public String getParkingCounty() {
        return parkingCounty;
    }

    public void setParkingCounty(String parkingCounty) {
        this.parkingCounty = parkingCounty;
    }

    public String getParkingCity() {
        return parkingCity;
    }

    public void setParkingCity(String parkingCity) {
        this.parkingCity = parkingCity;
    }

    public String getParkingLongitude() {
        return parkingLongitude;
    }

    public void setParkingLongitude(String parkingLongitude) {
        this.parkingLongitude = parkingLongitude;
    }

    public String getParkingProvince() {
        return parkingProvince;
    }

    public void setParkingProvince(String parkingProvince) {
        this.parkingProvince = parkingProvince;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingCountry() {
        return parkingCountry;
    }

    public void setParkingCountry(String parkingCountry) {
        this.parkingCountry = parkingCountry;
    }

    public String getParkingLatitude() {
        return parkingLatitude;
    }

    public void setParkingLatitude(String parkingLatitude) {
        this.parkingLatitude = parkingLatitude;
    }

    public String getParkBeginTime() {
        return parkBeginTime;
    }

    public void setParkBeginTime(String parkBeginTime) {
        this.parkBeginTime = parkBeginTime;
    }

    public String getParkEndTime() {
        return parkEndTime;
    }

    public void setParkEndTime(String parkEndTime) {
        this.parkEndTime = parkEndTime;
    }

    public String getParkPriceComment() {
        return parkPriceComment;
    }

    public void setParkPriceComment(String parkPriceComment) {
        this.parkPriceComment = parkPriceComment;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @Override
    public String toString() {
        // Lists all 35 fields. String values are quoted and int values are bare, and a null string
        // prints as 'null' inside its quotes.
        return "ParkingNew{" +
                "parkingId='" + parkingId + '\'' +
                ", sharePrice='" + sharePrice + '\'' +
                ", startTime='" + startTime + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", vipSharePrice='" + vipSharePrice + '\'' +
                ", vipStartTime='" + vipStartTime + '\'' +
                ", vipStopTime='" + vipStopTime + '\'' +
                ", isDirect=" + isDirect +
                ", isCooperate=" + isCooperate +
                ", isOpen=" + isOpen +
                ", isIndex=" + isIndex +
                ", len=" + len +
                ", peacetimePrice='" + peacetimePrice + '\'' +
                ", sharePriceComment='" + sharePriceComment + '\'' +
                ", isCollection='" + isCollection + '\'' +
                ", defaultScan='" + defaultScan + '\'' +
                ", canUse='" + canUse + '\'' +
                ", maximumHour='" + maximumHour + '\'' +
                ", parkingPath='" + parkingPath + '\'' +
                ", isCharge='" + isCharge + '\'' +
                ", parkingCanUse='" + parkingCanUse + '\'' +
                ", parkingArea='" + parkingArea + '\'' +
                ", parkingCount='" + parkingCount + '\'' +
                ", parkingCounty='" + parkingCounty + '\'' +
                ", parkingCity='" + parkingCity + '\'' +
                ", parkingLongitude='" + parkingLongitude + '\'' +
                ", parkingProvince='" + parkingProvince + '\'' +
                ", parkingAddress='" + parkingAddress + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", parkingCountry='" + parkingCountry + '\'' +
                ", parkingLatitude='" + parkingLatitude + '\'' +
                ", parkBeginTime='" + parkBeginTime + '\'' +
                ", parkEndTime='" + parkEndTime + '\'' +
                ", parkPriceComment='" + parkPriceComment + '\'' +
                ", rule='" + rule + '\'' +
                '}';
    }
}
