package com.lorrato.pshare.api.task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Joins ApiClient to an ApiCallback: parses the response with the request's result class and
 * raw-response key into the type argument of the callback's superclass, stores the ApiResult on
 * the callback, then calls onSuccess with the list (array payload) or the data, or onFailure with
 * the result's code and message.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class RequestCallback implements ApiClient.ResultCallback {
    final ApiRequest request;
    final ApiCallback callback;

    RequestCallback(ApiRequest request, ApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (callback == null) {
            return;
        }
        ApiResult result = ApiResultParser.parseAs(request.resultClass, dataClass(), json, request.rawResponse);
        callback.setResult(result);
        if (result.isSuccess()) {
            callback.onSuccess(result.getDataList() != null ? result.getDataList() : result.getData());
        } else {
            callback.onFailure(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (callback != null) {
            callback.onFailure(errorCode, message);
        }
    }

    /**
     * ApiCallback<List<Parking>> and ApiCallback<Parking> give Parking. A raw callback, or a type
     * argument that is no plain class (a type variable), gives Object: the payload is passed on as
     * the JSONObject, the list of array elements, or the scalar the server sent.
     */
    private Class<?> dataClass() {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                return request.resolveRawClass(type);
            } catch (ClassCastException e) {
                // a type variable or a generic array: fall back to the raw payload
            }
        }
        return Object.class;
    }
}
