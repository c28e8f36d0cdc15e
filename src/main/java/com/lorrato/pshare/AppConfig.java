/*
 * Singleton over the application's SessionService for the logged-in customer. saveCustomerInfo,
 * setCustomerInfo and save all write under CUSTOMER_INFO_KEY, and getCustomerInfo reads it back.
 * logout removes the customer, sets the guest flag and stops LocalServiceManager polling.
 */
package com.lorrato.pshare;

import android.content.Context;

import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.service.LocalServiceManager;

import mobi.brisatia.mobile.service.session.SessionService;

/**
 * 当前登录用户：保存在会话的 "customerInfo" 中，重启后仍在。
 */
public class AppConfig {
    public static final String CUSTOMER_INFO_KEY = "customerInfo";
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance(Context context) {
        // The context is ignored; every caller gets the one eagerly created instance.
        return instance;
    }

    private SessionService session() {
        // Needs MobileApplication.instance, which is set in MobileApplication.onCreate, so this
        // works only after that has run.
        return MobileApplication.instance.getSession();
    }

    public void saveCustomerInfo(CustomerInfo customerInfo) {
        session().saveSerializable(CUSTOMER_INFO_KEY, customerInfo);
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        saveCustomerInfo(customerInfo);
    }

    public void save(CustomerInfo customerInfo) {
        saveCustomerInfo(customerInfo);
    }

    public CustomerInfo getCustomerInfo() {
        return (CustomerInfo) session().getSerializable(CUSTOMER_INFO_KEY);
    }

    public String getCustomerId() {
        CustomerInfo customerInfo = getCustomerInfo();
        // Returns an empty string instead of null when no customer is stored.
        return customerInfo == null ? "" : customerInfo.getCustomer_Id();
    }

    /**
     * 退出登录：清除用户，回到游客状态。
     */
    public void logout() {
        // The stored customer is removed first, then the guest flag is set and polling stops.
        session().remove(CUSTOMER_INFO_KEY);
        MobileApplication.instance.setGuest(true);
        LocalServiceManager.peekInstance().stopPolling();
    }
}
