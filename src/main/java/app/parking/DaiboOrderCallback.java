/*
 * Handles the reply to createDaiboOrder and keeps the order's times, display text and car so the
 * follow-up dialogs can show them and reuse them. On success it shows the success dialog, wires
 * that dialog's order and return buttons, and starts polling the new order id. On failure, error
 * "1" opens the busy dialog and error "2" opens the full dialog. Any other error shows the
 * message. The busy dialog's continue and self-stop listeners read this object's fields back.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.service.LocalServiceManager;
import com.lorrato.pshare.view.DaiBoBusyDialog;
import com.lorrato.pshare.view.DaiBoFullDialog;
import com.lorrato.pshare.view.DaiBoSuccessfulDialog;
import com.lorrato.pshare.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorrato.pshare.api.task.ApiCallback;

class DaiboOrderCallback extends ApiCallback {
    LoadingDialog loadingDialog;
    final ParkingInfoFragment fragment;
    /**
     * These fields are read by DaiboContinueListener to resend an identical order, and by the
     * success and self-stop listeners.
     */
    final String textTime;
    final CarList carList;
    final String giveCarTime;
    final String getCarTime;

    DaiboOrderCallback(ParkingInfoFragment parkingInfoFragment, String textTime, CarList carList, String giveCarTime, String getCarTime) {
        this.fragment = parkingInfoFragment;
        this.textTime = textTime;
        this.carList = carList;
        this.giveCarTime = giveCarTime;
        this.getCarTime = getCarTime;
    }

    @Override
    public void onSuccess(Object object) {
        onOrderCreated((CommonOrderInfo) object);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {

            loadingDialog.dismiss();

            // For error "1", the count shown in the busy dialog comes from the raw JSON of the
            // result. The count stays empty when the key is absent or parsing fails, and the
            // dialog still opens.
            if (errorNo.equals("1")) {
                String count = "";
                try {
                    // The raw JSON is parsed again because onFailure receives only the error code
                    // and message, not the count.
                    JSONObject jsonObject = new JSONObject(getResult().getRawJson().toString());
                    if (jsonObject.has("count")) {
                        count = jsonObject.getString("count");
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, so the busy dialog shows an empty count.
                    Log.e(fragment.TAG, "e = " + getResult().getRawJson().toString());
                }
                DaiBoBusyDialog daiBoBusyDialog = DaiBoBusyDialog.create(fragment.getActivity());
                daiBoBusyDialog.showDialog(count, textTime);
                daiBoBusyDialog.setOnContinuClickListener(new DaiboContinueListener(this));
                daiBoBusyDialog.setOnSelfStopListener(new DaiboSelfStopListener(this));


            } else if (errorNo.equals("2")) {
                // Error "2": the lot's valet spaces are full.
                DaiBoFullDialog daiBoFullDialog = DaiBoFullDialog.create(fragment.getActivity());
                daiBoFullDialog.showDialog();
                daiBoFullDialog.show();
            } else {
                fragment.showToast(strMsg);

            }

        }
    }

    public void onOrderCreated(CommonOrderInfo commonOrderInfo) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();

            DaiBoSuccessfulDialog daiBoSuccessfulDialog = DaiBoSuccessfulDialog.create(fragment.getActivity());
            daiBoSuccessfulDialog.showDialog(textTime, commonOrderInfo.getPrice(), commonOrderInfo.getParkerMobile());
            daiBoSuccessfulDialog.setOnOrderClickListener(new DaiboOrderSuccessListener(this));
            daiBoSuccessfulDialog.setOnReturnClickListener(new DaiboReturnListener(this));
            // Polling is keyed by the order id returned from the server, so the local service can
            // follow this order after the dialog closes.
            LocalServiceManager.peekInstance().startPolling(commonOrderInfo.getOrderId());
        }
    }
}
