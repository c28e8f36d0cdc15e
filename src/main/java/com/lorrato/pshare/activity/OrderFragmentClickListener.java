/*
 * Dialog button listener that shows OrderDetailFragment2 in MainActivity through replaceFragment,
 * with tag "Order1Fragment1" and no arguments.
 */
package com.lorrato.pshare.activity;

import app.parking.OrderDetailFragment2;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class OrderFragmentClickListener implements CommonDialog.OnButtonClickListener {
    final MainActivity activity;
    OrderFragmentClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replaceFragment(OrderDetailFragment2.class, "Order1Fragment1", null);
    }
}
