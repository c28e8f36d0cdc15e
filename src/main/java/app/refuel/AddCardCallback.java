/*
 * Shows a loading dialog while the add-card request runs. On success it replaces that dialog with
 * a confirmation dialog and leaves the add screen; on failure it shows the server message as a
 * toast. Every UI step is skipped when fragment.isEnable() returns false.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

class AddCardCallback extends ApiCallback {
    final  AddOilCardInfoFragment fragment;
    LoadingDialog loadingDialog;

    AddCardCallback(AddOilCardInfoFragment cardInfoFragment) {
        this.fragment=cardInfoFragment;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to String, so a success payload of any other type throws
        // ClassCastException here.
        handleAddSuccess((String) response);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(fragment.getActivity());
            loadingDialog.show();
        }
    }

    public void handleAddSuccess(String response) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            Log.e(fragment.TAG, "onSuccess" + response);
            CommonDialog dialog = CommonDialog.creatDialog(fragment.getActivity());
            dialog.setContentView(R.layout.add_oil_card_dialog);
            dialog.setCenterButtonInfo(fragment.getString(R.string.confirm),new AddCardDialogListener(this,dialog));
            dialog.show();
            // Popping right after show returns the user to the previous screen, while the
            // confirmation dialog stays up until its button is pressed.
            fragment.popBackStack();
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
            Log.e(fragment.TAG, "onFailure:" + errorNo);
        }
    }
}
