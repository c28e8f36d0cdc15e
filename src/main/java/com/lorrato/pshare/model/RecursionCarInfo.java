/*
 * Holds one named node of a tree whose children are nodes of the same class, and parcels the whole
 * subtree at once: writeToParcel writes the name and then the child list, and the parcel
 * constructor reads them back in that order.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A node of the car brand / series / model tree.
 */
public class RecursionCarInfo implements Parcelable {

    private String nodeName;
    private List<RecursionCarInfo> childrenList;

    public RecursionCarInfo() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RecursionCarInfo(Parcel in) {
        nodeName = in.readString();
        // Each child is read through this same CREATOR, so the recursion descends the whole tree;
        // a list written as null comes back null.
        childrenList = in.createTypedArrayList(RecursionCarInfo.CREATOR);
    }

    public static final Creator<RecursionCarInfo> CREATOR = new Creator<RecursionCarInfo>() {
        @Override
        public RecursionCarInfo createFromParcel(Parcel in) {
            return new RecursionCarInfo(in);
        }

        @Override
        public RecursionCarInfo[] newArray(int size) {
            return new RecursionCarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nodeName);
        dest.writeTypedList(childrenList);
    }

    public String getNodeName() {
        return nodeName;
    }

    public List<RecursionCarInfo> getChildrenList() {
        return childrenList;
    }
}
