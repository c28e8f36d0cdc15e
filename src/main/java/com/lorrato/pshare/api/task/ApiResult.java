/*
 * Base holder for one parsed API response, filled in by ApiResultParser: success flag, code,
 * message, raw JSON text and the payload. A JSON object payload is converted into data, a JSON
 * array into dataList, and a scalar payload is stored in data as it is.
 */
package com.lorrato.pshare.api.task;

import java.util.List;

/**
 * 解释出的json数据
 *
 */
public abstract class ApiResult<T> {
    protected boolean    success;
    protected T          data;
    /**
     * The parsers set this instead of data when the payload is a JSON array, leaving data
     * untouched.
     */
    protected List<T>    dataList;

    protected String     code;
    protected String     message;
    protected String     rawJson;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
