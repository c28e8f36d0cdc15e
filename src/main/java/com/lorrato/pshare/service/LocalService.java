/*
 * Runs as a started and bound Android service that starts a location collector on creation,
 * forwards break-rule loading to Request, and polls the unfinished-order endpoint for one order
 * number. PollingCallbackHandler passes polling results to a Handler, whose ServiceMessageCallback
 * reads each order state and may stop polling and post an event. These pieces share the
 * pollingActive flag and the pollingClient field. onDestroy stops both the collector and any
 * polling.
 */
package com.lorrato.pshare.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import app.common.ApiClient;
import app.location.LocationCollector;
import app.common.PagedApiResult;

import com.lorrato.pshare.api.task.ApiResultParser;
import com.lorrato.pshare.model.BreakRuleInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.UnfinishedOrderInfo;

import java.util.List;

import mobi.brisatia.mobile.http.extras.PollingHttpClient;
import mobi.brisatia.mobile.http.extras.PollingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalService extends Service {

    private final String tag = LocalService.class.getSimpleName();
    /**
     * The single binder returned to every client; LocalConnection casts it back to reach this
     * instance.
     */
    private final IBinder binder = new LocalBinder();

    PollingHttpClient pollingClient;
    /**
     * Set by startPolling and cleared by ServiceMessageCallback, so the stop and the event happen
     * once per polling run.
     */
    boolean pollingActive = false;
    public LocationCollector locationCollector;

    @Override
    public void onCreate() {
        super.onCreate();
        locationCollector = LocationCollector.start(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (locationCollector != null) {
            locationCollector.stop();
        }
        // Cancels outstanding polling requests so no callbacks arrive after the service is gone.
        stopPolling();
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        LocalService getService() {
            Log.v(tag,   "getLocalService");
            return LocalService.this;
        }
    }

    public void loadBreakRuleCityList() {
        Request.getBreakRuleCityList();
    }

    public void loadBreakRuleDetail(BreakRuleInfo breakRuleInfo, String cityCode){
        Request.getBreakRuleDetail(breakRuleInfo,cityCode);
    }

    public void stopPolling(){
        // Does nothing before the first startPolling; the client is kept after cancelling, so
        // later calls cancel on it again.
        if(pollingClient!=null) {
            pollingClient.cancelRequests(this, true);
        }
    }

    // Polls the order state up to 36 times, every 5 seconds
    public void startPolling(String orderNum) {
        pollingActive = true;
        // Handler(Callback) attaches to the calling thread's Looper, so startPolling must run on a
        // thread that has one; order-state messages are then handled on that thread.
        Handler handler =new Handler(new ServiceMessageCallback(this));
        // Cancels the previous run's requests before the field is overwritten, since afterwards
        // the old client can no longer be reached.
        stopPolling();
        pollingClient = new PollingHttpClient();
        PollingCallbackHandler h = new PollingCallbackHandler(handler);
        pollingClient.send(this, ApiClient.getInstance(this).getApiUrl(ApiClient.UNFINISHED_ORDER_API), ApiClient.getInstance(this).getUnfinishedOrderParams(orderNum), h,36,5000L);
    }

    class PollingCallbackHandler extends PollingResponseHandler {
        Handler handler ;
        public PollingCallbackHandler(Handler  handler) {
            this.handler = handler;
        }

        @Override
        public void onStart() {
            Log.d("ResponseHandler", "onStart");
        }

        @Override
        public boolean isFailResponse(String content) {
            Log.d("ResponseHandler", "isFailResponse content=" + content);
            try {
                // Parses the body as an API result with the list under orderInfo, then sends one
                // message with what=1 and the order_state string for each order found. For
                // example, one order with state "1" posts a message that ServiceMessageCallback
                // ignores, while state "2" makes it stop polling.
                PagedApiResult<UnfinishedOrderInfo> apiResult = (PagedApiResult<UnfinishedOrderInfo>) ApiResultParser.parse(UnfinishedOrderInfo.class, new JSONObject(content), "orderInfo");
                List<UnfinishedOrderInfo> unfinishedOrderInfoList = apiResult.getDataList();
                if(unfinishedOrderInfoList.size()!=0){
                    for(int orderItem=0;orderItem<unfinishedOrderInfoList.size();orderItem++){
                        UnfinishedOrderInfo unfinishedOrderInfo = unfinishedOrderInfoList.get(orderItem);
                            Message message =handler.obtainMessage(1,unfinishedOrderInfo.getOrder_state());
                            handler.sendMessage(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns true for every body, including one that fails to parse; the stop driven by
            // results comes only from ServiceMessageCallback.
            return true;
        }

        @Override
        public void onPollingFinish(int execTimes, String content) {
            Log.d("ResponseHandler", "execTimes=" + execTimes + " content:" + content);
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            Log.d("ResponseHandler", "statusCode=" + statusCode + " content:" + content);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Log.d("ResponseHandler", "error=" + error + " content:" + content);
        }
    }
}
