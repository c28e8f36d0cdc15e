/*
 * When the get-code countdown ends, re-enables the fragment's getCodeButton and restores its
 * get_code label so that another code can be requested.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CountDownTextView;

class RegisterCodeCountDownListener implements CountDownTextView.OnCountDownListener {
    final RegisterFragment fragment;

    RegisterCodeCountDownListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getCodeButton.setEnabled(true);
        fragment.getCodeButton.setText(R.string.get_code);
    }
}
