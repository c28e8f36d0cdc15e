/*
 * Builds and sends HTTP requests through a shared AsyncHttpClient that runs on a named pool of
 * five threads. request turns a parameter map into RequestParams, logs the URL with its query
 * string, calls onStart, checks connectivity, then hands off to get or post. Each of those wraps
 * the ResultCallback in a response handler that forwards the JSON or the error. Requests are
 * grouped by the context object passed in, so cancelRequests with the same object cancels them
 * together. One instance is shared through getInstance.
 */
package com.lorrato.pshare.api.task;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import mobi.brisatia.mobile.http.AsyncHttpClient;
import mobi.brisatia.mobile.http.RequestParams;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.PoolManager;
import mobi.brisatia.mobile.utils.DeviceInfo;

import org.json.JSONObject;

public class ApiClient {
    public static final  String TAG                 = "ApiClient";
    public static final  boolean DEBUG               = true;
    public static final  int     MAX_THREADS         = 5;
    public static final  String  ERROR_CODE          = "-1";
    public static final  String  NETWORK_ERROR_MSG   = "网络无法连接,请检查网络";
    private static ApiClient   instance         = null;
    private Context         mContext = null;
    private AsyncHttpClient mHttpClient;

    private ApiClient(Context context) {
        mContext = context;
        mHttpClient = AsyncHttpClient.build(TAG);
        mHttpClient.setThreadool(PoolManager.buildPool(TAG, MAX_THREADS));
    }

    /**
     * Creates the instance on the first call only; the context given then is kept, and contexts
     * passed on later calls are ignored.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Cancels every request started with the same context object, which ApiRequest passes as its
     * tag string.
     */
    public void cancelRequests(Object context, boolean mayInterruptIfRunning) {
        mHttpClient.cancelRequests(context, mayInterruptIfRunning);
    }

    public <E, T> void request(Object context, Method method, String url,
                               HashMap<String, Object> params, final String rawResponse, final ResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        // Converts each entry by its runtime type: File and InputStream values become uploads,
        // other non-null values become strings through String.valueOf (Integer 5 becomes "5"), and
        // null values are dropped.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                try {
                    requestParams.put(entry.getKey(), (File) entry.getValue());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (entry.getValue() instanceof InputStream) {
                requestParams.put(entry.getKey(), (InputStream) entry.getValue());
            } else if (entry.getValue() != null) {
                requestParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        if (DEBUG) {
            Log.d(AsyncHttpClient.getUrlWithQueryString(url, requestParams));
            Log.d(requestParams.toDebugString());
        }
        // onStart runs even when the request is then refused for lack of a connection, so callers
        // see onStart before that failure.
        if (callback != null) {
            callback.onStart();
        }
        // Without a connection nothing is sent, and the callback gets ERROR_CODE "-1" and the
        // network message instead.
        if (!DeviceInfo.isConnection(mContext)) {
            if (callback != null) {
                callback.onFailure(ERROR_CODE, NETWORK_ERROR_MSG);
            }
            return;
        }
        // Any method other than GET is sent as POST.
        if (method == Method.GET) {
            get(context, url, requestParams, rawResponse, callback);
        } else {
            post(context, url, requestParams, rawResponse, callback);
        }
    }

    private void get(Object context, String endpoint, RequestParams requestParams,
                     String rawResponse, final ResultCallback callback) {
        mHttpClient.get(context, endpoint, requestParams,
                new GetResponseHandler(this, callback));
    }

    private void post(Object context, String endpoint, RequestParams requestParams,
                      String rawResponse, final ResultCallback callback) {
        mHttpClient.post(context, endpoint, requestParams,
                new PostResponseHandler(this, callback));
    }

    public enum Method {
        GET, POST
    }

    /**
     * Receives the raw JSON response; failures from the network check and from both response
     * handlers use ERROR_CODE.
     */
    public interface ResultCallback {
        public void onStart();

        public void onSuccess(JSONObject result);

        public void onFailure(String errorCode, String message);
    }
}
