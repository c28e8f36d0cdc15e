/*
 * Handles the close icon of the rating dialog by dismissing the dialog it was built with. The
 * fragment it also keeps is not used in onClick.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class CommentDialogCloseListener implements View.OnClickListener{
    final TemporaryPayFragment2 fragment;
    final CommonDialog dialog;
    CommentDialogCloseListener(TemporaryPayFragment2 temporaryPayFragment2, CommonDialog commonDialog) {
        this.fragment=temporaryPayFragment2;
        this.dialog=commonDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
