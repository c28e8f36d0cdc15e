package com.lorrato.pshare;

import android.content.ComponentName;

import com.lorrato.pshare.service.LocalService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The app under Robolectric (which takes Test + the manifest's application class by name): the
 * host binds no service by itself, so it is handed LocalService's binder as a device would.
 */
public class TestMobileApplication extends MobileApplication {
    @Override
    public void onCreate() {
        LocalService service = Robolectric.setupService(LocalService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, LocalService.class), service.onBind(null));
        super.onCreate();
    }
}
