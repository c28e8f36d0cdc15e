/*
 * Holds one parking record as a flat set of mostly String and int values plus a list of
 * ChargeStandard entries, and carries it between Android components through a Parcel or through
 * Java serialization. Values come in through the setters or, for the public fields, by direct
 * assignment; no method checks, converts or links them to each other. writeToParcel and the
 * protected Parcel constructor form a strict pair: the constructor reads back exactly the sequence
 * writeToParcel wrote, and CREATOR is the entry point Parcel uses to reach that constructor.
 * toString prints every field for logging.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Parcelable for Intent and Bundle transport and Serializable so the same object can
 * also go through java.io serialization; only the Parcel path is written out here, while the
 * Serializable path uses default field-by-field serialization because no custom readObject or
 * writeObject is defined.
 */
public class Parking implements Parcelable, Serializable {
    /**
     * Initialised to 0, the same value an int field would get anyway; the Parcel constructor
     * replaces it with whatever the sender held.
     */
    public int isHome = 0;
    /**
     * The only float field, so it is the one value moved with writeFloat and readFloat; changing
     * its type means changing both of those calls together.
     */
    public float minDistance;
    public int ln;
    public String priceTimes;
    public String isIn;
    public int isCollection;
    /**
     * Parcelled with writeTypedList and rebuilt with ChargeStandard.CREATOR, so each element
     * travels as a ChargeStandard parcel; a null list is written as a negative count and reads
     * back as null, while an empty list reads back as a new empty ArrayList.
     */
    public List<ChargeStandard> chargeNorms;
    public int chargeNormMin;
    public int defaultScan;
    public String canUse;
    public int discount;
    public String isAutoPay;
    public int priceMax;
    public String chargeType;
    public String startTime;
    public String stopTime;
    public String designatedprice;
    public String sharePriceComment;
    public String vipSharePrice;

    /**
     * The flag is kept as a String, so callers compare text rather than a boolean; in the parcel
     * it is the last value written and the last one read.
     */
    public String getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(String isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public int getIsHome() {
        return isHome;
    }

    public void setIsHome(int isHome) {
        this.isHome = isHome;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public int getLn() {
        return ln;
    }

    public void setLn(int ln) {
        this.ln = ln;
    }

    public String getPriceTimes() {
        return priceTimes;
    }

    public void setPriceTimes(String priceTimes) {
        this.priceTimes = priceTimes;
    }

    public String getIsIn() {
        return isIn;
    }

    public void setIsIn(String isIn) {
        this.isIn = isIn;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public List<ChargeStandard> getChargeNorms() {
        return chargeNorms;
    }

    public void setChargeNorms(List<ChargeStandard> chargeNorms) {
        this.chargeNorms = chargeNorms;
    }

    public int getChargeNormMin() {
        return chargeNormMin;
    }

    public void setChargeNormMin(int chargeNormMin) {
        this.chargeNormMin = chargeNormMin;
    }

    public int getDefaultScan() {
        return defaultScan;
    }

    public void setDefaultScan(int defaultScan) {
        this.defaultScan = defaultScan;
    }

    public String getCanUse() {
        return canUse;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(int priceMax) {
        this.priceMax = priceMax;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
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

    public String getDesignatedprice() {
        return designatedprice;
    }

    public void setDesignatedprice(String designatedprice) {
        this.designatedprice = designatedprice;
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

    /**
     * Public fields declared after the accessors that use them; Java resolves field names across
     * the whole class body, so their position changes neither behaviour nor parcel order, which
     * writeToParcel alone fixes.
     */
    public String vipSharePriceComment;
    public String vipStartTime;
    public String vipStopTime;
    public String len;

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getPeacetimePrice() {
        return peacetimePrice;
    }

    public void setPeacetimePrice(String peacetimePrice) {
        this.peacetimePrice = peacetimePrice;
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

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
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

    public String getParkingCanUse() {
        return parkingCanUse;
    }

    public void setParkingCanUse(String parkingCanUse) {
        this.parkingCanUse = parkingCanUse;
    }

    public String getParkingPath() {
        return parkingPath;
    }

    public void setParkingPath(String parkingPath) {
        this.parkingPath = parkingPath;
    }

    public String getParkingLongitude() {
        return parkingLongitude;
    }

    public void setParkingLongitude(String parkingLongitude) {
        this.parkingLongitude = parkingLongitude;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIndexParkingType() {
        return indexParkingType;
    }

    public void setIndexParkingType(String indexParkingType) {
        this.indexParkingType = indexParkingType;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsCooperate() {
        return isCooperate;
    }

    public void setIsCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
        this.sharePrice = sharePrice;
    }

    /**
     * Unlike the public fields above, these are reachable only through their accessors, yet they
     * are parcelled and printed the same way: each of them has a matching write in writeToParcel
     * and read in the Parcel constructor.
     */
    private String peacetimePrice;
    private String parkingArea;
    private String parkingCount;
    private String parkingId;
    private String parkingCounty;
    private String parkingCity;
    private String parkingProvince;
    private String parkingAddress;
    private String parkingName;
    private String parkingCountry;
    private String parkingLatitude;
    private String parkingCanUse;
    private String parkingPath;
    private String parkingLongitude;
    private String isCharge;
    private String parkBeginTime;
    private String parkEndTime;
    private String description;
    private String price;
    private String indexParkingType;
    private int isOpen;
    private int isCooperate;
    private String sharePrice;


    /**
     * Leaves every field at its Java default (null, 0 or 0f); it has to be written out because
     * declaring the Parcel constructor removes the implicit no-argument one.
     */
    public Parking() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special-contents flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, only values in sequence, so the Parcel constructor must
        // read these in exactly this order and with the same read type; adding, removing or moving
        // one call here without the matching change there shifts every later value, e.g. an extra
        // writeInt placed before minDistance would make readFloat decode those int bits as the
        // distance. The flags argument is not consulted.
        dest.writeInt(this.isHome);
        dest.writeFloat(this.minDistance);
        dest.writeInt(this.ln);
        dest.writeString(this.priceTimes);
        dest.writeString(this.isIn);
        dest.writeInt(this.isCollection);
        // Writes the element count and then each ChargeStandard through its own writeToParcel,
        // which is why the read side needs ChargeStandard.CREATOR.
        dest.writeTypedList(this.chargeNorms);
        dest.writeInt(this.chargeNormMin);
        dest.writeInt(this.defaultScan);
        dest.writeString(this.canUse);
        dest.writeInt(this.discount);
        dest.writeInt(this.priceMax);
        dest.writeString(this.chargeType);
        dest.writeString(this.startTime);
        dest.writeString(this.stopTime);
        dest.writeString(this.designatedprice);
        dest.writeString(this.sharePriceComment);
        dest.writeString(this.vipSharePrice);
        dest.writeString(this.vipSharePriceComment);
        dest.writeString(this.vipStartTime);
        dest.writeString(this.vipStopTime);
        dest.writeString(this.len);
        dest.writeString(this.peacetimePrice);
        dest.writeString(this.parkingArea);
        dest.writeString(this.parkingCount);
        dest.writeString(this.parkingId);
        dest.writeString(this.parkingCounty);
        dest.writeString(this.parkingCity);
        dest.writeString(this.parkingProvince);
        dest.writeString(this.parkingAddress);
        dest.writeString(this.parkingName);
        dest.writeString(this.parkingCountry);
        dest.writeString(this.parkingLatitude);
        dest.writeString(this.parkingCanUse);
        dest.writeString(this.parkingPath);
        dest.writeString(this.parkingLongitude);
        dest.writeString(this.isCharge);
        dest.writeString(this.parkBeginTime);
        dest.writeString(this.parkEndTime);
        dest.writeString(this.description);
        dest.writeString(this.price);
        dest.writeString(this.indexParkingType);
        dest.writeInt(this.isOpen);
        dest.writeInt(this.isCooperate);
        dest.writeString(this.sharePrice);
        // isAutoPay goes last here even though its field is declared near the top of the class, so
        // its read must also stay last in the constructor; new values are safest appended after it
        // on both sides.
        dest.writeString(this.isAutoPay);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; it is
     * protected, so code outside the package and subclasses reaches it through CREATOR rather than
     * directly.
     */
    protected Parking(Parcel in) {
        this.isHome = in.readInt();
        this.minDistance = in.readFloat();
        this.ln = in.readInt();
        this.priceTimes = in.readString();
        this.isIn = in.readString();
        this.isCollection = in.readInt();
        // Creates a fresh ArrayList and fills it by calling ChargeStandard.CREATOR once per
        // written element, so the result never shares list objects with the sender.
        this.chargeNorms = in.createTypedArrayList(ChargeStandard.CREATOR);
        this.chargeNormMin = in.readInt();
        this.defaultScan = in.readInt();
        this.canUse = in.readString();
        this.discount = in.readInt();
        this.priceMax = in.readInt();
        this.chargeType = in.readString();
        this.startTime = in.readString();
        this.stopTime = in.readString();
        this.designatedprice = in.readString();
        this.sharePriceComment = in.readString();
        this.vipSharePrice = in.readString();
        this.vipSharePriceComment = in.readString();
        this.vipStartTime = in.readString();
        this.vipStopTime = in.readString();
        this.len = in.readString();
        this.peacetimePrice = in.readString();
        this.parkingArea = in.readString();
        this.parkingCount = in.readString();
        this.parkingId = in.readString();
        this.parkingCounty = in.readString();
        this.parkingCity = in.readString();
        this.parkingProvince = in.readString();
        this.parkingAddress = in.readString();
        this.parkingName = in.readString();
        this.parkingCountry = in.readString();
        this.parkingLatitude = in.readString();
        this.parkingCanUse = in.readString();
        this.parkingPath = in.readString();
        this.parkingLongitude = in.readString();
        this.isCharge = in.readString();
        this.parkBeginTime = in.readString();
        this.parkEndTime = in.readString();
        this.description = in.readString();
        this.price = in.readString();
        this.indexParkingType = in.readString();
        this.isOpen = in.readInt();
        this.isCooperate = in.readInt();
        this.sharePrice = in.readString();
        this.isAutoPay = in.readString();
    }

    /**
     * The Android framework looks this static field up by the exact name CREATOR when it recreates
     * objects from a Parcel; createFromParcel delegates to the protected constructor, and newArray
     * returns an array of nulls for Parcel array reads to fill.
     */
    public static final Creator<Parking> CREATOR = new Creator<Parking>() {
        @Override
        public Parking createFromParcel(Parcel source) {
            return new Parking(source);
        }

        @Override
        public Parking[] newArray(int size) {
            return new Parking[size];
        }
    };

    @Override
    public String toString() {
        // Concatenates every field in declaration-like order rather than parcel order; most String
        // values are wrapped in single quotes, so a null shows as 'null', chargeNorms prints
        // through the list's own toString, and isAutoPay is printed without quotes.
        return "Parking{" +
                "isHome=" + isHome +
                ", minDistance=" + minDistance +
                ", ln=" + ln +
                ", priceTimes='" + priceTimes + '\'' +
                ", isIn='" + isIn + '\'' +
                ", isCollection=" + isCollection +
                ", chargeNorms=" + chargeNorms +
                ", chargeNormMin=" + chargeNormMin +
                ", defaultScan=" + defaultScan +
                ", canUse='" + canUse + '\'' +
                ", discount=" + discount +
                ", isAutoPay=" + isAutoPay +
                ", priceMax=" + priceMax +
                ", chargeType='" + chargeType + '\'' +
                ", startTime='" + startTime + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", designatedprice='" + designatedprice + '\'' +
                ", sharePriceComment='" + sharePriceComment + '\'' +
                ", vipSharePrice='" + vipSharePrice + '\'' +
                ", vipSharePriceComment='" + vipSharePriceComment + '\'' +
                ", vipStartTime='" + vipStartTime + '\'' +
                ", vipStopTime='" + vipStopTime + '\'' +
                ", len='" + len + '\'' +
                ", peacetimePrice='" + peacetimePrice + '\'' +
                ", parkingArea='" + parkingArea + '\'' +
                ", parkingCount='" + parkingCount + '\'' +
                ", parkingId='" + parkingId + '\'' +
                ", parkingCounty='" + parkingCounty + '\'' +
                ", parkingCity='" + parkingCity + '\'' +
                ", parkingProvince='" + parkingProvince + '\'' +
                ", parkingAddress='" + parkingAddress + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", parkingCountry='" + parkingCountry + '\'' +
                ", parkingLatitude='" + parkingLatitude + '\'' +
                ", parkingCanUse='" + parkingCanUse + '\'' +
                ", parkingPath='" + parkingPath + '\'' +
                ", parkingLongitude='" + parkingLongitude + '\'' +
                ", isCharge='" + isCharge + '\'' +
                ", parkBeginTime='" + parkBeginTime + '\'' +
                ", parkEndTime='" + parkEndTime + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", indexParkingType='" + indexParkingType + '\'' +
                ", isOpen=" + isOpen +
                ", isCooperate=" + isCooperate +
                ", sharePrice='" + sharePrice + '\'' +
                '}';
    }
}
