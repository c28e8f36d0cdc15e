/*
 * Left button of the invalid-coupon dialog built in CheckCouponCallback; pressing it abandons
 * payment by calling cancelParking on the pay fragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

/**
 * 优惠券失效对话框的取消按钮监听器
 */
class CancelCouponListener implements CommonDialog.OnButtonClickListener {
    private final CheckCouponCallback owner;

    CancelCouponListener(final CheckCouponCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.outer.fragment.cancelParking();
    }
}
