/*
 * Abstract callback with start, success and failure hooks that also carries an ApiResult of any
 * type through setResult and getResult.
 */
package com.lorrato.pshare.api.task;

public abstract class ApiCallback<T> {
    private ApiResult<?> result;

    public ApiCallback() {}

    public ApiResult<?> getResult() {
        return result;
    }

    public void setResult(ApiResult<?> result) {
        this.result = result;
    }

    public abstract void onSuccess(T result);

    public abstract void onStart();

    public abstract void onFailure(String errorCode, String msg);
}
