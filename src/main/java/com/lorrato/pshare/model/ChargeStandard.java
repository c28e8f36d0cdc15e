/*
 * Holds one pricing entry as nine string fields, reachable both directly as public fields and
 * through getters and setters. It implements Parcelable for passing between Android components and
 * Serializable for Java object serialization. The two paths are independent. The parcel uses the
 * explicit order in writeToParcel and the Parcel constructor, while serialization covers all nine
 * fields since none is transient.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 计费标准类
 */
public class ChargeStandard implements Parcelable, Serializable{
	public String discountType;
	public String parkingEndTime;
	public String parkingId;
	public String parkingStartTime;
	public String priceDate;
	public String priceHour;
	public String priceId;
	public String priceMoney;
	public String priceName;
	/**
	 * The getters and setters just read and write the public fields, so direct field access and
	 * these methods see the same values.
	 */
	public String getDiscountType() {
		return discountType;
	}
	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}
	public String getParkingEndTime() {
		return parkingEndTime;
	}
	public void setParkingEndTime(String parkingEndTime) {
		this.parkingEndTime = parkingEndTime;
	}
	public String getParkingId() {
		return parkingId;
	}
	public void setParkingId(String parkingId) {
		this.parkingId = parkingId;
	}
	public String getParkingStartTime() {
		return parkingStartTime;
	}
	public void setParkingStartTime(String parkingStartTime) {
		this.parkingStartTime = parkingStartTime;
	}
	public String getPriceDate() {
		return priceDate;
	}
	public void setPriceDate(String priceDate) {
		this.priceDate = priceDate;
	}
	public String getPriceHour() {
		return priceHour;
	}
	public void setPriceHour(String priceHour) {
		this.priceHour = priceHour;
	}
	public String getPriceId() {
		return priceId;
	}
	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}
	public String getPriceMoney() {
		return priceMoney;
	}
	public void setPriceMoney(String priceMoney) {
		this.priceMoney = priceMoney;
	}
	public String getPriceName() {
		return priceName;
	}
	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}
    /**
     * Prints the nine fields in declaration order, each in single quotes; a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ChargeStandard{" +
                "discountType='" + discountType + '\'' +
                ", parkingEndTime='" + parkingEndTime + '\'' +
                ", parkingId='" + parkingId + '\'' +
                ", parkingStartTime='" + parkingStartTime + '\'' +
                ", priceDate='" + priceDate + '\'' +
                ", priceHour='" + priceHour + '\'' +
                ", priceId='" + priceId + '\'' +
                ", priceMoney='" + priceMoney + '\'' +
                ", priceName='" + priceName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in declaration order, and the Parcel constructor must read them in
     * this same order. For example, inserting a new write after priceDate without a matching read
     * would hand its value to priceHour and shift each later field by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discountType);
        dest.writeString(this.parkingEndTime);
        dest.writeString(this.parkingId);
        dest.writeString(this.parkingStartTime);
        dest.writeString(this.priceDate);
        dest.writeString(this.priceHour);
        dest.writeString(this.priceId);
        dest.writeString(this.priceMoney);
        dest.writeString(this.priceName);
    }

    /**
     * Public way to build an empty entry, since the Parcel constructor is protected; every field
     * starts null.
     */
    public ChargeStandard() {
    }

    protected ChargeStandard(Parcel in) {
        this.discountType = in.readString();
        this.parkingEndTime = in.readString();
        this.parkingId = in.readString();
        this.parkingStartTime = in.readString();
        this.priceDate = in.readString();
        this.priceHour = in.readString();
        this.priceId = in.readString();
        this.priceMoney = in.readString();
        this.priceName = in.readString();
    }

    /**
     * createFromParcel reads one entry through the protected constructor; newArray's slots start
     * null.
     */
    public static final Parcelable.Creator<ChargeStandard> CREATOR = new Parcelable.Creator<ChargeStandard>() {
        public ChargeStandard createFromParcel(Parcel source) {
            return new ChargeStandard(source);
        }

        public ChargeStandard[] newArray(int size) {
            return new ChargeStandard[size];
        }
    };
}
