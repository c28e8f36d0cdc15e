package com.lorrato.pshare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletPasswordInputDialogTest {

    /**
     * An empty or short password reaches the pay screen as "" (it then sends no payment and shows
     * its six-digit hint) and the dialog stays for another try; six digits are handed on and close it.
     */
    @Test
    public void onlyASixDigitPasswordIsHandedOnAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> passwords = new ArrayList<String>();
        WalletPasswordInputDialog dialog = WalletPasswordInputDialog.create(activity);
        dialog.showDialog("12.00");
        dialog.setOnBtnListener(new WalletPasswordInputDialog.OnBtnListener() {
            @Override
            public void onClick(String password) {
                passwords.add(password);
            }
        });

        dialog.confirmButton.performClick();
        assertTrue(dialog.isShowing());
        dialog.passwordInput.setText("123");
        dialog.confirmButton.performClick();
        assertTrue(dialog.isShowing());
        dialog.passwordInput.setText("1234567");
        assertEquals("123456", dialog.passwordInput.getText().toString());
        dialog.confirmButton.performClick();

        assertFalse(dialog.isShowing());
        assertEquals("[, , 123456]", passwords.toString());
    }
}
