/*
 * Holds the pieces of one API call (a tag, URL, method and parameter map) and submits them through
 * the shared ApiClient. Callers create it with create, fill it with setUrl, setMethod and the
 * add*Params methods, then call execute. The tag is passed to ApiClient as the request context, so
 * cancel or cancelByTag with the same tag stops the call. Before the typed ApiCallback goes to the
 * client, it is wrapped in a RequestCallback together with this request.
 */
package com.lorrato.pshare.api.task;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.common.PagedApiResult;

import mobi.brisatia.mobile.logging.Log;

public class ApiRequest {
    public static final  boolean DEBUG        = true;
    private ApiClient  apiClient;
    String rawResponse;
    private Context context;
    private boolean success    = false;
    /**
     * Grouping key for cancellation; requests created with the same identifier are cancelled
     * together.
     */
    private String  requestTag = null;
    private HashMap<String, Object> params      = null;
    private String                  url         = null;
    private String                  method      = "GET";
    /**
     * Result type to build from the response; it is PagedApiResult unless setResultClass changes
     * it.
     */
    Class          resultClass = PagedApiResult.class;

    private ApiRequest(Context context, String tag) {
        this.context = context;
        this.params = new HashMap<String, Object>();
        this.requestTag = tag;
        this.method = "GET";
        this.apiClient = ApiClient.getInstance(this.context);
    }

    /**
     *
     * @param resultClass
     *           必须是ApiResult子类
     */
    public void setResultClass(Class<? extends ApiResult> resultClass) {
        this.resultClass = resultClass;
    }

    /**
     * @param identifier
     *            请求 标识，如某个Activity，便于批量取消某个Activity中的接口请求
     */
    public static ApiRequest create(Context context, String identifier) {
        ApiRequest task = new ApiRequest(context, identifier);
        return task;
    }

    /**
     * 接口是否请求成功
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 取消当前请求
     */
    public void cancel(boolean mayInterrupt) {
        // Cancels every request that shares this tag, not only this one.
        apiClient.cancelRequests(this.requestTag, mayInterrupt);
    }

    /**
     * 通过context对象和tag取消请求
     */
    public static void cancelByTag(Context context, String tag) {
        ApiClient.getInstance(context).cancelRequests(tag, true);
    }

    public void setUrl(String url) {
        this.url = url;
        Log.e("devuser", "url = " + url);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 添加String参数
     */
    public void addStringParams(HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries are copied into the request's own map, so a key added twice keeps the last
            // value.
            this.params.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 添加普通参数
     */
    public void addParams(HashMap<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            this.params.put(entry.getKey(), entry.getValue());
        }
    }

    private String extractPath(String url) {
        url = url.substring(url.indexOf("/", 8));
        int end = url.contains("?") ? url.indexOf("?") : url.length();
        return url.substring(0, end);
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Follows the first type argument of each parameterized type down to a plain class: List<User>
     * gives User, and Map<String, User> gives String. A wildcard or a type variable reaches the
     * cast and throws ClassCastException.
     */
    Class<?> resolveRawClass(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments =
                    ((ParameterizedType) type).getActualTypeArguments();
            return resolveRawClass(actualTypeArguments[0]);
        } else {
            return (Class<?>) type;
        }
    }

    /**
     * 异步提交请求，
     */
    public <T> void execute(final ApiCallback<T> callback) {
        // Reuses the method, URL and parameters stored by the setters, so the setters must be
        // called first.
        execute(method, url, params, rawResponse, callback);
    }

    /**
     * 异步提交请求
     *
     * @param method
     *            请求方法GET,POST等方法
     * @param url
     *            完整请求URL
     */
    public <T> void execute(String method, String url, HashMap<String, Object> params, String rawResponse,
                            final ApiCallback<T> callback) {
        // Overwrites the stored fields, so after this call params is the caller's map and later
        // add*Params calls write into it.
        this.method = method;
        this.url = url;
        this.params = params;
        // The comparison ignores case, so "get" or "Get" selects GET; any other string, including
        // "PUT", is sent as POST. A null method throws NullPointerException.
        ApiClient.Method reqMethod = "GET".equals(method.toUpperCase()) ? ApiClient.Method.GET : ApiClient.Method.POST;
        apiClient.request(this.requestTag, reqMethod, this.url, this.params, this.rawResponse, new RequestCallback(this, callback));
    }
}
