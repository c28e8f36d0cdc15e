/*
 * Drives the location collector inside a LocalService built by Robolectric, feeding each input
 * through the shadowed system services: a last known location, a cell service state with a network
 * operator, and a Wi-Fi scan broadcast. The collector's location, state and tracker fields are
 * read directly after each step. The main looper is idled first, so callbacks posted there have
 * run. Destroying the service at the end must stop polling and the scan timer, and later scan
 * broadcasts must leave the stored results alone.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.lorrato.pshare.service.LocalService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The location collector as LocalService starts it: a fix, the cell and the Wi-Fi scans, then stop.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationCollectorTest {

    @Test
    public void theServiceCollectsAFixTheCellAndTheWifiScansUntilItStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before create(), which is where the service builds the
        // collector read below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The checks below show how the operator string is split into MCC and MNC: "46001" gives
        // 460 and 1.
        shadowOf(telephony).setNetworkOperator("46001");
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
        LocationCollector collector = service.get().locationCollector;

        // The fix is set only after the service exists, so the collector has to fetch it on its
        // own; hence the polling loop below.
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(31.2235);
        fix.setLongitude(121.4453);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        // Waits at most 30 rounds of 100 ms, about three seconds, idling the main looper each
        // round so posted work runs. It ends early once a location is set.
        for (int i = 0; i < 30 && collector.location == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(31.2235, collector.location.getLatitude(), 1e-9);

        ServiceState inService = new ServiceState();
        inService.setState(ServiceState.STATE_IN_SERVICE);
        shadowOf(telephony).setServiceState(inService);
        // The service state reaches the collector through the main looper, so it is idled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(collector.state.cellRegistered);
        assertEquals(460, collector.state.mcc);
        assertEquals(1, collector.state.mnc);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "parking-wifi";
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));
        // The broadcast is delivered on the main looper too, so the results appear only after the
        // idle that follows.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("parking-wifi", collector.state.scanResults.get(0).SSID);

        // Destroying must stop the tracker's polling and clear the scan timer.
        service.destroy();
        assertFalse(collector.tracker.polling);
        assertNull(collector.state.scanTimer);
        // Empty results broadcast after destroy must not replace the single earlier result, so the
        // size stays 1.
        shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collector.state.scanResults.size());
    }
}
