package app.location;

/**
 * Switches of the location package.
 */
final class LocationConfig {
    /**
     * WifiScanTask requests the next WiFi scan only while this is set.
     */
    static boolean scanEnabled = true;

    private LocationConfig() {
    }
}
