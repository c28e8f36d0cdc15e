/*
 * Holds a customer's profile as eleven string fields and passes it between Android components as a
 * Parcelable. Values are set through the no-argument constructor and setters, or rebuilt from a
 * Parcel by CREATOR. writeToParcel and the Parcel constructor both follow the declaration order,
 * from customerId to payPassword. Every value, including age, stays text exactly as set; nothing
 * is parsed or checked. toString lists all eleven fields, each in single quotes.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerInfoNew implements Parcelable {
    private String customerId;      //用户的编号ID
    private String customerNickname;    //用户的别名
    private String customerSex;     //用户的性别
    private String customerEmail;   //用户的邮箱
    private String customerAge;     //用户的年龄
    private String customerHead;    //用户的头像
    private String customerMobile;  //用户的手机号
    private String customerCity;    //用户的所在城市
    private String customerJob;     //用户的工作
    private String identity;        //用户的身份
    private String payPassword;     //用户支付密码

    /**
     * Leaves all fields null; used when the object is filled by setters rather than read from a
     * Parcel.
     */
    public CustomerInfoNew() {
    }

    /**
     * Reads eleven strings in declaration order, matching writeToParcel one for one. A field added
     * to one method but not the other shifts every later value into the wrong field. For example,
     * a new string written before identity would land in identity and push identity's value into
     * payPassword.
     */
    protected CustomerInfoNew(Parcel in) {
        customerId = in.readString();
        customerNickname = in.readString();
        customerSex = in.readString();
        customerEmail = in.readString();
        customerAge = in.readString();
        customerHead = in.readString();
        customerMobile = in.readString();
        customerCity = in.readString();
        customerJob = in.readString();
        identity = in.readString();
        payPassword = in.readString();
    }

    /**
     * Age is stored as a String, so a caller wanting a number must parse it and handle a null or
     * non-numeric value.
     */
    public String getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(String customerAge) {
        this.customerAge = customerAge;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerHead() {
        return customerHead;
    }

    public void setCustomerHead(String customerHead) {
        this.customerHead = customerHead;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerJob() {
        return customerJob;
    }

    public void setCustomerJob(String customerJob) {
        this.customerJob = customerJob;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerNickname() {
        return customerNickname;
    }

    public void setCustomerNickname(String customerNickname) {
        this.customerNickname = customerNickname;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(String customerSex) {
        this.customerSex = customerSex;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray gives an array whose slots
     * are null.
     */
    public static final Creator<CustomerInfoNew> CREATOR = new Creator<CustomerInfoNew>() {
        @Override
        public CustomerInfoNew createFromParcel(Parcel in) {
            return new CustomerInfoNew(in);
        }

        @Override
        public CustomerInfoNew[] newArray(int size) {
            return new CustomerInfoNew[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Writes the eleven fields in declaration order; a null field is written as a null marker and
     * reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(customerNickname);
        dest.writeString(customerSex);
        dest.writeString(customerEmail);
        dest.writeString(customerAge);
        dest.writeString(customerHead);
        dest.writeString(customerMobile);
        dest.writeString(customerCity);
        dest.writeString(customerJob);
        dest.writeString(identity);
        dest.writeString(payPassword);
    }

    /**
     * Starts with customerAge rather than customerId, so its order matches neither the declaration
     * nor the parcel; this has no effect on parceling.
     */
    @Override
    public String toString() {
        return "CustomerInfoNew{" +
                "customerAge='" + customerAge + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerNickname='" + customerNickname + '\'' +
                ", customerSex='" + customerSex + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", customerHead='" + customerHead + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", customerCity='" + customerCity + '\'' +
                ", customerJob='" + customerJob + '\'' +
                ", identity='" + identity + '\'' +
                ", payPassword='" + payPassword + '\'' +
                '}';
    }
}
