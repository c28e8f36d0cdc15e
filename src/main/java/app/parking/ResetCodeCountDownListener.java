/*
 * When the countdown ends, re-enables the fragment's getCodeView and restores its get_code label
 * so that another SMS code can be requested.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CountDownTextView;

class ResetCodeCountDownListener implements CountDownTextView.OnCountDownListener {
    final ResetPayPasswordFragment fragment;

    ResetCodeCountDownListener(ResetPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getCodeView.setEnabled(true);
        fragment.getCodeView.setText(R.string.get_code);
    }
}
