/*
 * Dialog button listener whose click does nothing; it takes an AppConfig when built, but onClick
 * ignores both it and the clicked view.
 */
package com.lorrato.pshare;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class NoOpOwnerClickListener implements CommonDialog.OnButtonClickListener {
    final AppConfig appConfig;

    NoOpOwnerClickListener(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void onClick(View btn) {
        // no-op
    }
}
