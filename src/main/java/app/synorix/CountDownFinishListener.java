/*
 * Re-enables the fragment's get-code view and restores its label when the SMS countdown ends, so a
 * new code can be requested.
 */
package app.synorix;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CountDownTextView;

class CountDownFinishListener implements CountDownTextView.OnCountDownListener {
    final MonthlyPaymentFragment fragment;
    CountDownFinishListener(MonthlyPaymentFragment monthlyPaymentFragment) {
        this.fragment=monthlyPaymentFragment;
    }

    @Override
    public void onFinish() {
        fragment.getCodeText.setEnabled(true);
        fragment.getCodeText.setText(R.string.get_code);
    }
}
