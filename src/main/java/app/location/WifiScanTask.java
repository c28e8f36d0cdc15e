/*
 * Timer task that starts the next Wi-Fi scan through the receiver owner's wifiManager, only when
 * LocationConfig.scanEnabled is true; the resulting broadcast reaches WifiScanReceiver again.
 */
package app.location;

import java.util.TimerTask;

/**
 * 触发下一次WiFi热点扫描的定时任务
 */
final class WifiScanTask extends TimerTask {

    private WifiScanReceiver receiver;

    WifiScanTask(final WifiScanReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        try {
            if (LocationConfig.scanEnabled && receiver.owner.wifiManager != null)
                receiver.owner.wifiManager.startScan();
        } catch (final Exception e) {
        }
    }

}
