// Stand-in for the AMap search SDK (com.amap.api.services.help.Inputtips): suggests the names of
// the places in the stand-in's place list that contain the typed text (in the given city; empty
// means everywhere), answering on the main thread with code 0. Empty text is an invalid
// parameter, as with the SDK.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtips(final String keyword, final String city) throws AMapException {
        if (keyword == null || keyword.trim().length() == 0) {
            throw new AMapException(AMapException.ERROR_INVALID_PARAMETER);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = new ArrayList<Tip>();
                for (PlaceList.Place place : PlaceList.all()) {
                    if (place.inCity(city) && place.matches(keyword.trim())) {
                        tips.add(new Tip(place.name, place.city));
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetInputtips(tips, 0);
                    }
                });
            }
        }).start();
    }
}
