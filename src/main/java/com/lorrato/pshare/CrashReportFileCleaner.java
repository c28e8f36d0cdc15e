/*
 * Receives each crash report, writes its JSON to the debug log and then deletes the report file at
 * filePath in the background; the other report arguments and the application are not read by
 * report.
 */
package com.lorrato.pshare;

import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.crash.CrashReportListener;
import mobi.brisatia.mobile.utils.FileUtils;

class CrashReportFileCleaner implements CrashReportListener {
    final MobileApplication application;

    CrashReportFileCleaner(MobileApplication application) {
        this.application = application;
    }

    @Override
    public void report(String filePath, String json, String report, String dumpFilePath, String analyzesString, String cause) {
        Log.d("sendException " + json);
        // The deletion is asynchronous, so report returns before the file is gone.
        FileUtils.delFileAsync(filePath);
    }
}
