/*
 * Opens MonthlyPaymentVoucherFragment with the fragment's detailInfo under "orderInfo". It reads
 * detailInfo at click time, and OrderDetailFragment.fillViews attaches this listener only after
 * detailInfo has been filled.
 */
package order.detail;

import app.parking.MonthlyPaymentVoucherFragment;

import android.os.Bundle;
import android.view.View;

class CertificateClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;
    CertificateClickListener(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    @Override
    public void onClick(View view) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", fragment.detailInfo);
        fragment.replaceFragment(MonthlyPaymentVoucherFragment.class,bundle);
    }
}
