package com.lorrato.pshare;

import android.content.ComponentName;

import com.lorrato.pshare.service.LocalService;
import com.lorrato.pshare.service.LocalServiceManager;

import java.lang.reflect.Field;

import app.common.DeviceInfo2;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The app under Robolectric (which takes Test + the manifest's application class by name). Each
 * test is a new start, as of a new process: the singletons that keep the first context are
 * cleared. The host binds no service by itself, so it is handed LocalService's binder as a device
 * would.
 */
public class TestMobileApplication extends MobileApplication {
    @Override
    public void onCreate() {
        for (Class<?> singleton : new Class<?>[] {com.lorrato.pshare.api.task.ApiClient.class,
                app.common.ApiClient.class, DeviceInfo2.class, LocalServiceManager.class}) {
            try {
                Field field = singleton.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        LocalService service = Robolectric.setupService(LocalService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, LocalService.class), service.onBind(null));
        super.onCreate();
    }
}
