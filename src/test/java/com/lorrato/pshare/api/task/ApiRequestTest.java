/*
 * Sends a real login through ApiRequest to a StubServer on a free local port and records the
 * callbacks in order. setUp points the client at the server through the pshare.server_url system
 * property, and tearDown stops the server and clears the property. Recorder turns each callback
 * into a string. await pumps the main looper until two events arrive or ten seconds pass.
 */
package com.lorrato.pshare.api.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * ApiRequest -> ApiClient -> AsyncHttpClient -> the stand-in server -> back into an ApiCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * The field names match the JSON keys of the login answer's data, which the parser fills.
     */
    static class Customer {
        String customerId;
        String customerMobile;
    }

    /** Records what the request delivers. */
    static class Recorder extends ApiCallback<Customer> {
        /**
         * Events in arrival order. A start plus one outcome makes two, the count await waits for.
         */
        final List<String> events = new ArrayList<String>();
        Customer customer;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(Customer result) {
            customer = result;
            events.add("success");
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            events.add("failure " + errorCode + " " + msg);
        }
    }

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new StubServer();
        // Port 0 lets the server take any free port, and the port returned goes into the URL.
        int port = server.start(0);
        System.setProperty("pshare.server_url", "http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("pshare.server_url");
    }

    /**
     * Builds a POST to /loginNew with the test mobile and the given password, then executes it. It
     * returns before any answer arrives, so callers must await.
     */
    private Recorder login(String password) {
        ApiRequest request = ApiRequest.create(context, "test");
        request.setMethod("POST");
        request.setUrl(app.common.ApiClient.getInstance(context).getUrl("/loginNew"));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", "13800000000");
        params.put("password", password);
        request.addStringParams(params);
        Recorder recorder = new Recorder();
        request.execute(recorder);
        return recorder;
    }

    private static void await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Idling the main looper runs whatever was posted there, which is why the loop idles
        // between sleeps. After ten seconds it stops, and the assertions fail instead of hanging.
        while (recorder.events.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginSucceeds() throws Exception {
        Recorder recorder = login("123456");
        await(recorder);
        assertEquals("[start, success]", recorder.events.toString());
        assertEquals("10001", recorder.customer.customerId);
        assertEquals("13800000000", recorder.customer.customerMobile);
        // getResult keeps the parsed answer after the callbacks.
        assertTrue(recorder.getResult().isSuccess());
    }

    @Test
    public void wrongPasswordFailsWithItsCode() throws Exception {
        Recorder recorder = login("654321");
        await(recorder);
        assertEquals("[start, failure 1 密码错误]", recorder.events.toString());
    }

    @Test
    public void offlineFailsAtOnce() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, execute reports failure -1 with ApiClient's network message
        // before returning. No await is needed, and no result is kept.
        shadowOf(manager).setActiveNetworkInfo(null);
        Recorder recorder = login("123456");
        // delivered inside execute(), before any request is queued
        assertEquals("[start, failure -1 " + ApiClient.NETWORK_ERROR_MSG + "]", recorder.events.toString());
        assertNull(recorder.getResult());
    }
}
