/*
 * Receives bind callbacks for LocalService and records the result on the shared
 * LocalServiceManager, setting bound and localService on connect and clearing both on disconnect.
 */
package com.lorrato.pshare.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class LocalConnection implements ServiceConnection {
    final LocalServiceManager manager;

    LocalConnection(LocalServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.v(LocalServiceManager.TAG, "mLocalConnection onServiceConnected");
        manager.bound = true;
        // The cast works only for a binder returned in the same process by LocalService.onBind;
        // getService is package-private, so this class must stay in this package.
        LocalService.LocalBinder binder = (LocalService.LocalBinder) service;
        manager.localService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.v(LocalServiceManager.TAG, "mLocalConnection onServiceDisconnected");
        manager.bound = false;
        manager.localService = null;
    }
}
