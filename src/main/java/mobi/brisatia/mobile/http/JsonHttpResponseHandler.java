package mobi.brisatia.mobile.http;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives one request's outcome on the main looper: onStart, then onSuccess with the body as a
 * JSON object, or onFailure with the error and the body (or the error's message when there is
 * no body). A non-2xx status or a body that is not a JSON object is a failure.
 */
public class JsonHttpResponseHandler {

    public void onStart() {}

    public void onSuccess(JSONObject response) {}

    public void onFailure(Throwable error, String content) {}

    void handleResponse(int statusCode, String body) {
        if (statusCode < 200 || statusCode >= 300) {
            onFailure(new IOException("HTTP " + statusCode), body);
            return;
        }
        try {
            onSuccess(new JSONObject(body));
        } catch (JSONException e) {
            onFailure(e, body);
        }
    }
}
