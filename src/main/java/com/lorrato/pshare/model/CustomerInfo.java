/*
 * Holds the signed-in customer's profile as a Serializable bean, so the whole object can be stored
 * and restored with its fields intact. Sex, email, job and region have setters but no getters,
 * while the other fields have both.
 */
package com.lorrato.pshare.model;

import java.io.Serializable;

/**
 * The signed-in customer, kept in the session under "customerInfo".
 */
public class CustomerInfo implements Serializable {

    /**
     * Fixed at 1 so stored instances stay readable as fields change; changing it makes previously
     * serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String customer_Id;
    private String customer_nickname;
    private String customer_sex;
    private String customer_email;
    private String customer_job;
    private String customer_region;
    private String customer_mobile;
    private String customer_head;
    /**
     * None of the fields is marked transient, so both password fields are serialized together with
     * the rest of the profile.
     */
    private String customer_password;
    private String pay_password;
    private String identity;
    private String quickId;
    private String quickType;

    /**
     * Leaves every field null; callers fill the profile through the setters.
     */
    public CustomerInfo() {
    }

    public String getCustomer_Id() {
        return customer_Id;
    }

    public void setCustomer_Id(String customer_Id) {
        this.customer_Id = customer_Id;
    }

    public String getCustomer_nickname() {
        return customer_nickname;
    }

    public void setCustomer_nickname(String customer_nickname) {
        this.customer_nickname = customer_nickname;
    }

    public void setCustomer_sex(String customer_sex) {
        this.customer_sex = customer_sex;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public void setCustomer_job(String customer_job) {
        this.customer_job = customer_job;
    }

    public void setCustomer_region(String customer_region) {
        this.customer_region = customer_region;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getCustomer_head() {
        return customer_head;
    }

    public void setCustomer_head(String customer_head) {
        this.customer_head = customer_head;
    }

    public String getCustomer_password() {
        return customer_password;
    }

    public void setCustomer_password(String customer_password) {
        this.customer_password = customer_password;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getQuickId() {
        return quickId;
    }

    public void setQuickId(String quickId) {
        this.quickId = quickId;
    }

    public String getQuickType() {
        return quickType;
    }

    public void setQuickType(String quickType) {
        this.quickType = quickType;
    }
}
