package app.location;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * What the listeners of this package last saw: the serving cell, its signal, the WiFi scan and
 * the latest NMEA sentence.
 */
final class LocationState {
    /**
     * Delay, in ms, before WifiScanReceiver asks for the next scan.
     */
    static final long SCAN_DELAY = 30 * 1000L;

    WifiManager wifiManager;
    Timer scanTimer;
    final List<ScanResult> scanResults = new ArrayList<ScanResult>();
    long lastScanTime;

    CellLocation cellLocation;
    long lastCellUpdate;
    boolean cellRegistered;
    boolean isCdma;
    String operator;
    int mcc;
    int mnc;
    int signalStrength = -1;

    long nmeaTime;
    String nmeaSentence;

    /**
     * Splits an operator code such as "46000" into its MCC ("460", the first three digits) and
     * MNC (the rest).
     */
    static String[] splitOperator(String operator) {
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }
}
