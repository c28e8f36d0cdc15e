/*
 * On a tap, it fills the pay-success screen's VouchInfo from its orderInfo and replaces the screen
 * with ParkingCredentialsNewFragment, passing the VouchInfo in a Bundle. orderInfo must be set
 * before the tap.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.model.VouchInfo;

/**
 * Opens the parking certificate of the order just paid, as TemporaryOrderDetailFragment does for
 * an appointment order: the order's fields go into a VouchInfo under "vouchInfo".
 */
class CertificateClickListener implements View.OnClickListener {
    final PaySuccessFragment fragment;

    CertificateClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The VouchInfo is created on the first tap and reused afterwards. Every field below is
        // overwritten each time, so it always matches the current orderInfo.
        if (fragment.vouchInfo == null) {
            fragment.vouchInfo = new VouchInfo();
        }
        fragment.vouchInfo.setVoucherStatus(fragment.orderInfo.getVoucherStatus());
        fragment.vouchInfo.setParkingName(fragment.orderInfo.getParkingName());
        fragment.vouchInfo.setCarNumber(fragment.orderInfo.getCarNumber());
        fragment.vouchInfo.setStartTime(fragment.orderInfo.getStartTime());
        fragment.vouchInfo.setStopTime(fragment.orderInfo.getStopTime());
        fragment.vouchInfo.setParkingCode(fragment.orderInfo.getParkingCode());
        fragment.vouchInfo.setAppointmentDate(fragment.orderInfo.getAppointmentDate());
        fragment.vouchInfo.setOrderId(fragment.orderInfo.getOrderId());
        // Opening hours are copied as begin and end times for Monday to Friday.
        fragment.vouchInfo.setMondayBeginTime(fragment.orderInfo.getMondayBeginTime());
        fragment.vouchInfo.setMondayEndTime(fragment.orderInfo.getMondayEndTime());
        fragment.vouchInfo.setTuesdayBeginTime(fragment.orderInfo.getTuesdayBeginTime());
        fragment.vouchInfo.setTuesdayEndTime(fragment.orderInfo.getTuesdayEndTime());
        fragment.vouchInfo.setWednesdayBeginTime(fragment.orderInfo.getWednesdayBeginTime());
        fragment.vouchInfo.setWednesdayEndTime(fragment.orderInfo.getWednesdayEndTime());
        fragment.vouchInfo.setThursdayBeginTime(fragment.orderInfo.getThursdayBeginTime());
        fragment.vouchInfo.setThursdayEndTime(fragment.orderInfo.getThursdayEndTime());
        fragment.vouchInfo.setFridayBeginTime(fragment.orderInfo.getFridayBeginTime());
        fragment.vouchInfo.setFridayEndTime(fragment.orderInfo.getFridayEndTime());
        Bundle bundle = new Bundle();
        // putParcelable requires VouchInfo to be Parcelable.
        bundle.putParcelable("vouchInfo", fragment.vouchInfo);
        fragment.replaceFragment(ParkingCredentialsNewFragment.class, bundle);
    }
}
