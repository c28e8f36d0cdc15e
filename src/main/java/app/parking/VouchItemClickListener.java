package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.model.VouchInfo;

import app.adapter.MyCredentialsAdapter;

class VouchItemClickListener implements MyCredentialsAdapter.OnCredentialClickListener {
    final CredentialsFragment outer;

    VouchItemClickListener(CredentialsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCredentialClick(VouchInfo info) {
        //进入到VouchInfo详情页面
        Bundle bundle = new Bundle();
        // Opens the voucher detail screen with the clicked VouchInfo under the key "vouchInfo".
        bundle.putParcelable("vouchInfo", info);
        outer.replaceFragment(ParkingCredentialsNewFragment.class, bundle);
    }
}
