// Stand-in for the zxing client's barcode scanner screen: there is no camera here, so it closes
// at once with RESULT_CANCELED (nothing scanned).
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
