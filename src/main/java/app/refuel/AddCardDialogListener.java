/*
 * Button listener for the add-card confirmation dialog: pressing the centre button only dismisses
 * the dialog, because the add screen has already been popped by then.
 */
package app.refuel;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class AddCardDialogListener implements CommonDialog.OnButtonClickListener{
    final  AddCardCallback callback;
    final  CommonDialog dialog;

    AddCardDialogListener(AddCardCallback callback, CommonDialog dialog) {
        this.callback=callback;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
