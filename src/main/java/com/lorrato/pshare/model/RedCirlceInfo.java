/*
 * Holds three int values named equity, monthly and paker. There is no Parcel support, only
 * accessors and a toString for logging.
 */
package com.lorrato.pshare.model;

public class RedCirlceInfo {

    /**
     * The explicit zero initializers match the int default, so a fresh instance reports 0 for all
     * three values.
     */
    private int equity = 0;
    private int monthly = 0;
    private int paker = 0;

    public int getEquity() {
        return equity;
    }

    public void setEquity(int equity) {
        this.equity = equity;
    }

    public int getMonthly() {
        return monthly;
    }

    public void setMonthly(int monthly) {
        this.monthly = monthly;
    }

    public int getPaker() {
        return paker;
    }

    public void setPaker(int paker) {
        this.paker = paker;
    }

    @Override
    public String toString() {
        return "RedCirlceInfo{" +
                "equity=" + equity +
                ", monthly=" + monthly +
                ", paker=" + paker +
                '}';
    }
}
