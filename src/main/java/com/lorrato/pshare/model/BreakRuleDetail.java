/*
 * Bundles a set of public location and plate fields with a list of BreakRuleDetailInfo entries and
 * passes them between Android components as a Parcelable.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BreakRuleDetail implements Parcelable {
	public String province;
	public String city;
	public String hphm;
	public String hpzl;
	public String province_text;
	public String city_text;
	
	public List<BreakRuleDetailInfo> listInfo;
	
	/**
	 * Protected, so only this package or subclasses can create an empty instance; every field
	 * starts null.
	 */
	protected BreakRuleDetail() {
		
	}
	/**
	 * Reads province, city, hphm and hpzl, then the list, then province_text and city_text,
	 * mirroring writeToParcel.
	 */
	protected BreakRuleDetail(Parcel in) {
		province = in.readString();
		city = in.readString();
		hphm = in.readString();
		hpzl = in.readString();
		listInfo = in.createTypedArrayList(BreakRuleDetailInfo.CREATOR);
		province_text = in.readString();
		city_text = in.readString();
	}



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The typed list sits between the fourth and fifth strings, so moving it in this method but
	 * not in the constructor would misread every field after it. Each list entry is written
	 * through BreakRuleDetailInfo's own writeToParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(hphm);
		dest.writeString(hpzl);
		dest.writeTypedList(listInfo);
		dest.writeString(province_text);
		dest.writeString(city_text);
	}
	
	//Parcelable 用来接收数据
	public static final Parcelable.Creator<BreakRuleDetail> CREATOR = new Parcelable.Creator<BreakRuleDetail>() {  
        public BreakRuleDetail createFromParcel(Parcel in) {  
            return new BreakRuleDetail(in);  
        }  
        public BreakRuleDetail[] newArray(int size) {  
            return new BreakRuleDetail[size];  
        }  
    };  
}
