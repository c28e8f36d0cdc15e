/*
 * Handles the reply to the SMS code request. On success the fragment's title shows a formatted
 * prompt that includes the tail of the parking's mobile string, with part of the prompt coloured.
 * On failure the server message replaces the title.
 */
package app.synorix;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

import mobi.brisatia.mobile.logging.Log;

class SendSmsCallback extends ApiCallback {
    final MonthlyPaymentFragment fragment;

    SendSmsCallback(MonthlyPaymentFragment monthlyPaymentFragment) {
        this.fragment=monthlyPaymentFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        UserAuth auth = (UserAuth) result;
        onSmsSent(auth);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // A failure is logged and shown in the title; the countdown keeps the code button disabled until it ends.
        Log.e(fragment.TAG, "onFailure");
        fragment.titleText.setText(strMsg);
    }


    public void onSmsSent(UserAuth auth) {
        Log.e(fragment.TAG, "onSuccess");
        // substring(7) keeps the characters from index 7 to the end; a mobile string shorter than
        // 7 characters makes it throw StringIndexOutOfBoundsException.
        String msg = String.format(fragment.getString(R.string.ready_send_sms_to_phone), fragment.parkingInfo.getMobile().substring(7));
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.color_39_d5));
        // The span covers characters 9 to 12 of the formatted message, so its placement depends on
        // the layout of the format string resource.
        builder.setSpan(redSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fragment.titleText.setText(builder);
    }
}
