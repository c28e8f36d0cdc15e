/*
 * Keeps a process-wide manager that starts and binds LocalService, exposes its polling and
 * break-rule calls, reports device state through DeviceInfo2, and builds payment order JSON
 * strings. The constructor binds at once, but localService is set only later, when LocalConnection
 * receives onServiceConnected. Callers of startPolling, stopPolling and loadBreakRuleDetail
 * therefore need that connection to have completed first. The break-rule list is cached here and
 * replaced through setBreakRuleDirectories.
 */
package com.lorrato.pshare.service;

import app.common.DeviceInfo2;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.lorrato.pshare.model.BreakRuleDirectory;
import com.lorrato.pshare.model.BreakRuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalServiceManager {

    static final String TAG = LocalServiceManager.class.getSimpleName();

    /**
     * Created on the first getInstance call; unbindLocalService does not reset it.
     */
    private static LocalServiceManager instance = null;
    private Context context = null;
    boolean bound = false;
    private Intent serviceIntent = null;
    LocalService localService = null;
    private DeviceInfo2 sessionHelper;
    public  BreakRuleDirectory breakRuleDirectory;
    private List<BreakRuleDirectory> breakRuleDirectories = new ArrayList<BreakRuleDirectory>();

    /**
     * One connection object for the manager's lifetime, so bindService and unbindService refer to
     * the same binding.
     */
    private ServiceConnection connection = new LocalConnection(this);

    public LocalServiceManager(final Context context) {
        this.context = context;
        sessionHelper = DeviceInfo2.getInstance(context);
        serviceIntent = new Intent(this.context, LocalService.class);
        bindLocalService();
    }


    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static LocalServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalServiceManager(context);
        }
        return instance;
    }

    /**
     * Returns null, after logging an error, if getInstance has not run yet.
     */
    public static LocalServiceManager peekInstance() {
        if (instance == null) {
            Log.e(TAG, "getInstance error");
        }
        return instance;
    }

    private void bindLocalService() {
        Log.v(TAG, "mLocalConnection bindLocalService");
        // Calling startService before bindService keeps the service running after the binding
        // ends, until stopService in unbindLocalService. The bound check skips both calls once a
        // connection has been recorded.
        if (!bound) {
            context.startService(serviceIntent);
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindLocalService() {
        Log.v(TAG, "mLocalConnection unbindLocalService");
        // Acts only when a connection was recorded. bound is cleared here directly because
        // onServiceDisconnected is not called for an unbind the client starts.
        if (bound) {
            context.unbindService(connection);
            context.stopService(serviceIntent);
            bound = false;
        }
    }


    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound){
        this.bound = bound;
    }

    public void startPolling(String orderNum) {
       localService.startPolling(orderNum);
    }

    public List<BreakRuleDirectory> getBreakRuleDirectories() {
        // Starts a load only when the cached list is empty and the service is connected, then
        // returns the current list at once, which may still be empty.
        if (breakRuleDirectories.size() <= 0 && localService != null) {
            localService.loadBreakRuleCityList();
        }
        return breakRuleDirectories;
    }

    public void setBreakRuleDirectories(List<BreakRuleDirectory> breakRuleDirectories) {
        this.breakRuleDirectories = breakRuleDirectories;
    }

    public void loadBreakRuleDetail(BreakRuleInfo breakRuleInfo, String cityCode) {
        localService.loadBreakRuleDetail(breakRuleInfo,cityCode);
    }

    /**
     * The four session getters return DeviceInfo2 values (version name, version code, network and
     * location state), falling back to null, 0 or false when there is no helper.
     */
    public String getSessionKey() {
        return sessionHelper != null ? sessionHelper.getVersionName() : null;
    }

    public int getSessionType() {
        return sessionHelper != null ? sessionHelper.getVersionCode() : 0;
    }

    public boolean isSessionValid() {
        return sessionHelper != null ? sessionHelper.isNetworkConnected() : false;
    }

    public boolean isSessionActive() {
        return sessionHelper != null ? sessionHelper.isLocationEnabled() : false;
    }

    public void stopPolling(){
        localService.stopPolling();
    }




    /**
     * Builds a JSON string for payType 0, 1 or 2, each with its own key set; any other payType
     * returns null. For example, payType 2 with orderId "A1" and price "10" yields payType "2",
     * out_trade_no "A1", subject, body and total_fee "10".
     */
    public String buildPayOrderInfo(int payType,String goodsId,String orderId, String subject,String body,String price) {
        // 支付类型：0,支付宝，1微信，2银联
        JSONObject jsonObject = null;
        String   orderInfo = null;
        if (payType==1) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("payType",goodsId);
                jsonObject.put("appid", "YOUR_WECHAT_APP_ID");
                jsonObject.put("body", subject);
                jsonObject.put("detail", body);
                jsonObject.put("mch_id", "YOUR_WECHAT_MCH_ID");
                jsonObject.put("out_trade_no", orderId);
                jsonObject.put("spbill_create_ip", "127.0.0.1");
                jsonObject.put("total_fee", price);
                jsonObject.put("trade_type", "APP");
            } catch (JSONException e) {
                Log.e(TAG, "JSONException");
            }
            orderInfo = jsonObject.toString();
        } else  if (payType==0) {
            jsonObject = new JSONObject();
            try {

                jsonObject.put("payType", payType+"");
                jsonObject.put("partner", "YOUR_ALIPAY_PARTNER_ID");
                jsonObject.put("seller_id", "pay@merchant.example");
                jsonObject.put("out_trade_no", orderId);
                jsonObject.put("subject", subject);
                jsonObject.put("body", body);
                jsonObject.put("total_fee", price);
                jsonObject.put("service", "mobile.securitypay.pay");
                jsonObject.put("payment_type", "1");

                jsonObject.put("return_url", "m.alipay.com");
            } catch (JSONException e) {
                Log.e(TAG, "JSONException");
            }
            orderInfo =jsonObject.toString();

        }else if(payType==2){
            jsonObject = new JSONObject();
            try {
                jsonObject.put("payType",payType+"");
                jsonObject.put("out_trade_no",orderId);
                jsonObject.put("subject",subject);
                jsonObject.put("body",body);
                jsonObject.put("total_fee",price);
            }catch (JSONException e) {
                Log.e(TAG, "JSONException");
            }
            orderInfo =jsonObject.toString();
        }
        Log. e(TAG, "orderInfo = "+orderInfo);
        return orderInfo;

    }

    /**
     * Builds only payType, body (taken from subject) and total_fee, passing the strings through
     * without checks.
     */
    public String buildSimplePayOrderInfo(String payType,String subject,String price) {

        JSONObject jsonObject = null;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("payType", payType);
            jsonObject.put("body", subject);
            jsonObject.put("total_fee", price);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException");
        }

        String orderInfo = jsonObject.toString();
        Log.e(TAG, "orderInfo = " + orderInfo);
        return orderInfo;
    }
}
