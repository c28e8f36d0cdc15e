/*
 * Shows the signed-in customer's QR code. onCreate reads the customer info from AppConfig and
 * builds the text "customer:" followed by the customer id, a space and the mobile number.
 * onCreateView then renders that text into the ImageView, so onCreate must run first. The
 * findViews, initViews and initData hooks are empty because all view work happens in onCreateView.
 */
package app.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.Utils;
import com.lorrato.pshare.model.CustomerInfo;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class QrCodeFragment extends BaseContentFragment {
    private AppConfig sessionManager;

    private CustomerInfo customerInfo;
    private ImageView qrImage;

    private String qrContent;

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    protected void findViews(View content) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerInfo is used without a null check, so this screen requires a customer stored in
        // AppConfig.
        sessionManager = AppConfig.getInstance((Context) getActivity());
        customerInfo = sessionManager.getCustomerInfo();

        // For example, id 42 and mobile 13800000000 give "customer:42 13800000000".
        qrContent = "customer:" + customerInfo.getCustomer_Id() + " " + customerInfo.getCustomer_mobile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("二维码");
        View view = inflater.inflate(R.layout.fragment_qr, container, false);
        qrImage = (ImageView) view.findViewById(R.id.iv_QR_code);
        // The same 300 dp value is passed for width and height, so the code is square.
        qrImage.setImageBitmap(Utils.createQrCode(qrContent, Utils.dpToPx(getActivity(), 300.0F), Utils.dpToPx(getActivity(), 300.0F)));
        return view;
    }
}
