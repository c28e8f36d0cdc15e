/*
 * Public hook that asks the LocationTracker to refresh through update(), discarding any exception
 * so callers never see a failure.
 */
package app.location;

/**
 * 触发定位信息更新
 */
public class ScanTrigger {

    final LocationTracker manager;

    /**
     * @param manager
     */
    ScanTrigger(final LocationTracker manager) {
        this.manager = manager;
    }

    public void trigger() {
        try {
            this.manager.update();
        } catch (final Exception e) {
        }
    }

}
