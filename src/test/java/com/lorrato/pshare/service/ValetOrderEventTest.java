package com.lorrato.pshare.service;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.parking.OrderDetailFragment2;

/**
 * The "daibo_order" event: the order polling hands LocalService a valet order's new state, and
 * MainActivity's handler offers to open the order.
 */
public class ValetOrderEventTest extends AppTestCase {

    @Test
    public void aValetOrdersNewStatePromptsAndOpensTheOrder() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        LocalService service = LocalServiceManager.peekInstance().localService;
        service.pollingActive = true;
        // as the polling does for each unfinished order: 19006 is parked (state "4")
        new Handler(Looper.getMainLooper(), new ServiceMessageCallback(service)).obtainMessage(1, "4").sendToTarget();
        awaitText(main, null);
        assertTrue(texts(ShadowDialog.getLatestDialog()).toString(), texts(ShadowDialog.getLatestDialog()).contains("您的代泊订单状态已更新"));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看").performClick();
        List<String> texts = awaitText(main, "金牌泊车员");
        assertTrue(main.getCurrentFragment() instanceof OrderDetailFragment2);
        assertTrue(texts.toString(), texts.contains("沪A12345"));
    }
}
