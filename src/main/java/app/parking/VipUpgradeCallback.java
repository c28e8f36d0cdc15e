/*
 * Handles a check for AddCarFragment whose result carries the customer's identity. A loading
 * dialog opens in onStart and closes on either result. When the returned identity is "1" and the
 * cached identity differs, a message dialog is shown with PopBackClickListener on its button, and
 * the cached identity becomes "1" and is saved to the session. Any other non-null result pops the
 * back stack at once.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

class VipUpgradeCallback extends ApiCallback {
    LoadingDialog dialog;
    final AddCarFragment host;

    VipUpgradeCallback(AddCarFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        AddCarInfo addCarInfo = (AddCarInfo) result;
        onVipCheck(addCarInfo);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.show(host.getActivity());
        }
    }

    public void onVipCheck(AddCarInfo addCarInfo) {
        if (host.isEnable()) {
            if (dialog != null) dialog.dismiss();
            // A null result closes the loading dialog but leaves the fragment in place with no
            // message.
            if (addCarInfo != null) {
                String idt = addCarInfo.getIdentity();
                if (idt.equals("1")) {
                    if (!host.customerInfo.getIdentity().equals(idt)) {
                        CommonDialog.creatDialog(host.getActivity()).setMessage(R.string.congratulations_you_be_vip_user_).setCenterButtonInfo(host.getActivity().getString(R.string.confirm), new PopBackClickListener(this)).show();
                        host.customerInfo.setIdentity("1");
                        host.getSession().saveSerializable("customerInfo", host.customerInfo);
                    } else {
                        host.popBackStack();
                    }
                } else {
                    host.popBackStack();
                }
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // On failure, the fragment stays open and only the server's message is shown.
        if (host.isEnable()) {
            if (dialog != null) dialog.dismiss();
            host.showToast(strMsg);
        }
    }
}
