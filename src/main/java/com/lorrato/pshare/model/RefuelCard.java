/*
 * Holds nine string fields describing a fuel card and its payment, amounts and time included,
 * which Request reads setOrderOrderc's result and the setRefuelCardlist and setRefuelOrderlist
 * elements into. It offers getters only, and parcels itself so it can be passed between Android
 * components; the parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fuel card, and the refuel order made for it (orderType 15).
 */
public class RefuelCard implements Parcelable {

    private String id;
    private String customerId;
    private String orderId;
    private String cardNo;
    private String cardName;
    private String cardType;
    private String amountPayable;
    private String amountPaid;
    private String payTime;

    public RefuelCard() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RefuelCard(Parcel in) {
        // All nine fields are strings, so a change in read order would not fail but would put one
        // field's value into another.
        id = in.readString();
        customerId = in.readString();
        orderId = in.readString();
        cardNo = in.readString();
        cardName = in.readString();
        cardType = in.readString();
        amountPayable = in.readString();
        amountPaid = in.readString();
        payTime = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild cards, and arrays of cards, from a
     * Parcel.
     */
    public static final Creator<RefuelCard> CREATOR = new Creator<RefuelCard>() {
        @Override
        public RefuelCard createFromParcel(Parcel in) {
            return new RefuelCard(in);
        }

        @Override
        public RefuelCard[] newArray(int size) {
            return new RefuelCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be added here and in the parcel constructor at the same position.
        dest.writeString(id);
        dest.writeString(customerId);
        dest.writeString(orderId);
        dest.writeString(cardNo);
        dest.writeString(cardName);
        dest.writeString(cardType);
        dest.writeString(amountPayable);
        dest.writeString(amountPaid);
        dest.writeString(payTime);
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public String getPayTime() {
        return payTime;
    }
}
