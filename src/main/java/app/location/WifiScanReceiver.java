/*
 * Handles Wi-Fi scan-result broadcasts for a LocationState. It copies the latest results and scan
 * time into owner.scanResults and owner.lastScanTime, then replaces owner.scanTimer with a new
 * Timer that runs a WifiScanTask after LocationState.SCAN_DELAY. That task starts the next scan,
 * whose broadcast returns here, so scans repeat as long as broadcasts keep arriving and scanning
 * stays enabled.
 */
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.Timer;

/**
 * 获取WiFi热点信息的广播接听处理
 */
final class WifiScanReceiver extends BroadcastReceiver {

    final LocationState owner;

    private WifiScanReceiver(final LocationState owner) {
        super();
        this.owner = owner;
    }

    WifiScanReceiver(final LocationState owner, byte unused) {
        this(owner);
    }

    /**
     * 接收到扫描结果广播后，保存当前WiFi热点列表及扫描时间，
     * 并启动一个定时任务去触发下一次wifi热点扫描。
     * @see BroadcastReceiver#onReceive(Context, Intent)
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            // Requires a non-null scanTimer and scanResults on the owner, so the cycle continues
            // only once other code has created them; broadcasts with any other action are ignored.
            final boolean validBroadcast = context != null && intent != null && this.owner.wifiManager != null
                    && this.owner.scanTimer != null && this.owner.scanResults != null && intent.getAction() != null
                    && WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction());
            if (validBroadcast) {
                final List<ScanResult> scanResults = this.owner.wifiManager.getScanResults();
                synchronized (this) {
                    // The list is cleared and the time stamped even when the scan returned
                    // nothing, so an empty list with a fresh time means no access points were
                    // seen.
                    this.owner.scanResults.clear();
                    this.owner.lastScanTime = System.currentTimeMillis();
                    if (scanResults != null && scanResults.size() > 0) {
                        for (int i = 0; i < scanResults.size(); i++) {
                            final ScanResult result = scanResults.get(i);
                            this.owner.scanResults.add(result);
                        }
                    }
                }
                final WifiScanTask task = new WifiScanTask(this);
                synchronized (this) {
                    if (null != this.owner.scanTimer) {
                        // The old Timer is cancelled before it is replaced, which ends its
                        // background thread, so a burst of broadcasts leaves only the latest delay
                        // pending.
                        this.owner.scanTimer.cancel();
                        this.owner.scanTimer = null;
                    }
                    this.owner.scanTimer = new Timer();
                    this.owner.scanTimer.schedule(task, LocationState.SCAN_DELAY);
                }
            }

        } catch (final Exception e) {

        }
    }
}
