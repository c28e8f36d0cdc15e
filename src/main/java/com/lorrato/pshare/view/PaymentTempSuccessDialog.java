/*
 * Success dialog for a payment: showDialog fills the views from a CommonOrderInfo and a
 * TemporaryCarInfo and then shows the dialog. The constructors are private, so the dialog is only
 * built through create, and showDialog depends on the layout that create sets. The start time is
 * the moment the dialog is filled, and the end time is derived from it.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.TemporaryCarInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentTempSuccessDialog extends Dialog {

    private TextView text_payment;
    private TextView text_car_number, text_payment_type, text_payment_time, text_payment_count;
    private TextView text_payment_order, text_start_time, text_end_time;
    private ImageView image_close;


    private PaymentTempSuccessDialog(Context context) {
        super(context);
    }

    private PaymentTempSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static PaymentTempSuccessDialog create(Context context) {
        PaymentTempSuccessDialog dialog = new PaymentTempSuccessDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_parking_payment_success);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public void showDialog(CommonOrderInfo commonOrderInfo, TemporaryCarInfo temporaryCarInfo) {
        text_payment = (TextView) findViewById(R.id.text_payment);
        text_car_number = (TextView) findViewById(R.id.text_car_number);
        text_payment_type = (TextView) findViewById(R.id.text_payment_type);
        text_payment_time = (TextView) findViewById(R.id.text_payment_time);
        text_payment_count = (TextView) findViewById(R.id.text_payment_count);

        text_payment_order = (TextView) findViewById(R.id.text_payment_order);
        text_start_time = (TextView) findViewById(R.id.text_start_time);
        text_end_time = (TextView) findViewById(R.id.text_end_time);

        image_close = (ImageView) findViewById(R.id.image_close);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentTempSuccessDialog.this.dismiss();
            }
        });

        // The amount payable gets a leading currency sign and a trailing unit string; the amount
        // paid below uses the unit without the sign.
        StringBuffer paymentStr = new StringBuffer().append("¥ ").append(commonOrderInfo.getAmountPayable()).append(" ").append(this.getContext().getString(R.string.yuan));
        text_payment.setText(paymentStr.toString());
        text_car_number.setText(temporaryCarInfo.getCarNumber());

        // Pay type 0 shows the alipay string, 1 the weixin string, and any other value falls back
        // to the wallet string.
        if (commonOrderInfo.getCustomerPayType() == 0) {
            text_payment_type.setText(R.string.alipay);
        } else if (commonOrderInfo.getCustomerPayType() == 1) {
            text_payment_type.setText(R.string.weixin);
        } else {
            text_payment_type.setText(R.string.wallet);
        }

        Date currentDate = new Date();

        // The start is the current time, logged in milliseconds; the same Date object is then
        // moved forward to format the end.
        long lStartTime = currentDate.getTime();
        Log.e("jsmith","startTime" +lStartTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String startTime = simpleDateFormat.format(currentDate);
        //支付成功后加15分钟做结束时间
        currentDate.setTime(lStartTime+15*60*1000);
        String endTime = simpleDateFormat.format(currentDate);

        // The same start string fills both the payment time and the start time fields.
        text_payment_time.setText(startTime);


        StringBuffer payCountStr = new StringBuffer().append(commonOrderInfo.getAmountPaid()).append(this.getContext().getString(R.string.yuan));
        text_payment_count.setText(payCountStr.toString());

        text_payment_order.setText(commonOrderInfo.getOrderId());
        text_start_time.setText(startTime);
        text_end_time.setText(endTime);
        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that no view handled closes a showing dialog, and the default handling
        // still runs afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            if (this.isShowing()){
                this.dismiss();
            }
        }
        return super.onTouchEvent(event);
    }


    public interface OnButtonClickListener{
        void onClick(View view);
    }

}
