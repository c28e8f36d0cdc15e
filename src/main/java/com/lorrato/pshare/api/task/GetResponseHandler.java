/*
 * Adapts a JsonHttpResponseHandler for GET requests to ApiClient.ResultCallback. onStart records
 * the start time, and on success or failure the elapsed milliseconds are logged and the outcome is
 * passed to the callback if one was given. Failures go out with ApiClient's "-1" code and the
 * response content as the message.
 */
package com.lorrato.pshare.api.task;

import mobi.brisatia.mobile.http.JsonHttpResponseHandler;
import mobi.brisatia.mobile.logging.Log;

import org.json.JSONObject;

class GetResponseHandler extends JsonHttpResponseHandler {
    final ApiClient                  client;
    final ApiClient.ResultCallback         callback;
    long startTime = 0;

    GetResponseHandler(ApiClient client, ApiClient.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		Log.d("executeGet idle:"+(System.currentTimeMillis()-startTime));
		if (callback != null) {
			 callback.onSuccess(json);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.d("executeGet idle:"+(System.currentTimeMillis()-startTime));
		if (callback != null) {
			callback.onFailure(ApiClient.ERROR_CODE, content);
		}
	}

}
