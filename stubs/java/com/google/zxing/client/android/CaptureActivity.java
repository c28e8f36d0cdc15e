// Stand-in for the zxing client's barcode scanner screen: there is no camera here. It closes at
// once, handing back as RESULT_OK with the extra "result" the text that the system property
// "pshare.scan" holds, as if that code had been scanned; without the property, RESULT_CANCELED
// (nothing scanned).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = System.getProperty("pshare.scan");
        if (scanned == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", scanned));
        }
        finish();
    }
}
