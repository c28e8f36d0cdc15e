/*
 * Mirrors the GET handler for POST requests. onStart stores the time, and both outcomes log the
 * milliseconds elapsed since then before reaching the callback, when one exists. A failure reaches
 * it as ApiClient's "-1" code with the handler's error text as the message, while a success passes
 * the parsed JSONObject through unchanged.
 */
package com.lorrato.pshare.api.task;

import mobi.brisatia.mobile.http.JsonHttpResponseHandler;
import mobi.brisatia.mobile.logging.Log;

import org.json.JSONObject;

class PostResponseHandler extends JsonHttpResponseHandler {
    final ApiClient                  client;
    final ApiClient.ResultCallback         callback;
    long startTime = 0;

    PostResponseHandler(final ApiClient client, final ApiClient.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onSuccess(JSONObject result) {
		super.onSuccess(result);
		Log.d("executePost idle:"+(System.currentTimeMillis()-startTime));
		if (callback != null) {
			 callback.onSuccess(result);
		}
	}

	@Override
	public void onFailure(Throwable throwable, String error_msg) {
		Log.d("executePost idle:"+(System.currentTimeMillis()-startTime));
		if (callback != null) {
			callback.onFailure(ApiClient.ERROR_CODE, error_msg);
		}
	}
}
