/*
 * Callback for the SMS-code request sent from ResetPayPasswordFragment. Both outcomes report
 * through the fragment's titleView instead of a toast.
 */
package app.parking;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

import mobi.brisatia.mobile.logging.Log;

class SendSmsCodeTask extends ApiCallback {
    final ResetPayPasswordFragment fragment;

    SendSmsCodeTask(ResetPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object response) {
        onSmsSent((UserAuth) response);
    }

    public void onSmsSent(UserAuth result) {
        Log.e(fragment.TAG, "onSuccess");
        // substring(7) keeps the characters from index 7 onward, which for an 11-character mobile
        // number are its last four. These are formatted into the ready_send_sms_to_phone string.
        final String text = String.format(fragment.getString(R.string.ready_send_sms_to_phone), fragment.customerInfo.getCustomer_mobile().substring(7));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Colors the characters at indexes 9 to 12 of the formatted text (the end index 13 is
        // exclusive) with the same color used for a focused password field.
        ssb.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.color_39_d5)), 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fragment.titleView.setText(ssb);
    }

    @Override
    public void onFailure(String code, String msg) {
        Log.e(fragment.TAG, "onFailure");
        fragment.titleView.setText(msg);
    }
}
