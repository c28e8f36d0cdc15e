/*
 * Carries a rental car's name, price, image path and jump URL as strings and passes it between
 * components as a Parcelable. The Parcel constructor reads the four strings in the order
 * writeToParcel writes them. With only getters, a new instance keeps null fields unless it is
 * built from a parcel or its fields are set directly.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car offered for rent.
 */
public class CarRental implements Parcelable {

    private String name;
    private String price;
    private String imagePath;
    private String jumpUrl;

    public CarRental() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CarRental(Parcel in) {
        // Swapping two reads here, e.g. name and price, would silently swap those values, since
        // every slot is a string and nothing checks which one is which.
        name = in.readString();
        price = in.readString();
        imagePath = in.readString();
        jumpUrl = in.readString();
    }

    /**
     * Looked up by name when a CarRental is unparcelled; newArray sizes arrays for typed array
     * reads.
     */
    public static final Creator<CarRental> CREATOR = new Creator<CarRental>() {
        @Override
        public CarRental createFromParcel(Parcel in) {
            return new CarRental(in);
        }

        @Override
        public CarRental[] newArray(int size) {
            return new CarRental[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(imagePath);
        dest.writeString(jumpUrl);
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
