/*
 * Holds one record's text fields as public strings and moves it between Android components as a
 * Parcelable; BreakRuleDetail carries a list of these.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 罚单详情
 * 
 */
public class BreakRuleDetailInfo implements Parcelable{

	public String city_text;
	public String province_text;
	public String city;
    public String date;
    public String handled;
    public String code;
    public String area;
    public String act;
    public String fen;
    public String money;
    
    
    /**
     * These two constants are the strings "0" and "1". Because handled is a String, comparing it
     * with them needs equals, not ==.
     */
    public static final String PROGRESS_WAIT = "0";
    public static final String PROGRESSED = "1";
	
	/**
	 * Protected and empty, so outside this package or its subclasses, instances come only from the
	 * Parcel path.
	 */
	protected BreakRuleDetailInfo() {
		
	}
	/**
	 * Reads city, date, area, act, code, fen, money, handled, city_text and province_text,
	 * matching writeToParcel.
	 */
	protected BreakRuleDetailInfo(Parcel in) {
		city = in.readString();
		date = in.readString();
		area = in.readString();
		act = in.readString();
		code = in.readString();
		fen = in.readString();
		money = in.readString();
		handled = in.readString();
		city_text = in.readString();
		province_text = in.readString();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the ten fields in the order the Parcel constructor reads them, which is not their
	 * declaration order; city_text and province_text come last.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeString(date);
		dest.writeString(area);
		dest.writeString(act);
		dest.writeString(code);
		dest.writeString(fen);
		dest.writeString(money);
		dest.writeString(handled);
		dest.writeString(city_text);
		dest.writeString(province_text);
	}
	//Parcelable 用来接收数据
	public static final Parcelable.Creator<BreakRuleDetailInfo> CREATOR = new Parcelable.Creator<BreakRuleDetailInfo>() {  
        public BreakRuleDetailInfo createFromParcel(Parcel in) {  
            return new BreakRuleDetailInfo(in);  
        }  
        public BreakRuleDetailInfo[] newArray(int size) {  
            return new BreakRuleDetailInfo[size];  
        }  
    };  
}
