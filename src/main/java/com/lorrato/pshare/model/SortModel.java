/*
 * Holds a display name and its sort key as two strings, and carries them across Android components
 * as a Parcel; getters and setters let a caller build instances by hand.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A name with the letter it is sorted and grouped under.
 */
public class SortModel implements Parcelable {

    private String name;
    private String sortLetters;

    public SortModel() {
    }

    protected SortModel(Parcel in) {
        name = in.readString();
        sortLetters = in.readString();
    }

    /**
     * Android looks this field up by its exact name to rebuild instances, and newArray gives a
     * null-filled array of the given size.
     */
    public static final Creator<SortModel> CREATOR = new Creator<SortModel>() {
        @Override
        public SortModel createFromParcel(Parcel in) {
            return new SortModel(in);
        }

        @Override
        public SortModel[] newArray(int size) {
            return new SortModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name must stay first and sortLetters second, since the Parcel constructor reads fields
        // back by position; null values survive the round trip.
        dest.writeString(name);
        dest.writeString(sortLetters);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
