package mobi.brisatia.mobile.service.crash;

/**
 * Told of each crash report written to a file.
 */
public interface CrashReportListener {

    void report(String filePath, String json, String report, String dumpFilePath, String analyzesString,
                String cause);
}
