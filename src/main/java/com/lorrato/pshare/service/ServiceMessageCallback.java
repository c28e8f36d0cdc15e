/*
 * Handles order-state messages from polling: any state other than "1" ends the current polling run
 * once and posts a PayloadHolder labelled daibo_order on the default EventBus.
 */
package com.lorrato.pshare.service;

import android.os.Handler;
import android.os.Message;

import de.greenrobot.event.EventBus;
import app.region.PayloadHolder;

class  ServiceMessageCallback implements Handler.Callback {
    final LocalService service;
    ServiceMessageCallback(LocalService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(!((String) msg.obj).equals("1")){
            if(service.pollingActive) {
                service.pollingActive = false;
                service.stopPolling();
                PayloadHolder h = new PayloadHolder();
                h.label="daibo_order";
                EventBus.getDefault().post(h);
            }
        }
         // Returning false lets the Handler's own handleMessage run as well.
         return false;
    }
}
