/*
 * Opens a CommonDialog four times on a plain activity: once for each button position, plus a
 * center button with no listener. Each button is found by its label and clicked. Every click must
 * close its dialog, and only the three listeners that were set are recorded, in click order.
 */
package com.lorrato.pshare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorrato.pshare.AppTestCase.findButton;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /** Each button runs its listener (if any) and closes the dialog, which creatDialog showed. */
    @Test
    public void eachButtonRunsItsListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicked = new ArrayList<String>();
        // "无" marks the button without a listener. Like "中", it goes to the center slot.
        for (String side : new String[]{"左", "中", "右", "无"}) {
            final String name = side;
            CommonDialog dialog = CommonDialog.creatDialog(activity);
            dialog.setMessage("消息");
            // creatDialog shows the dialog itself, so the test makes no show call.
            assertTrue(dialog.isShowing());
            CommonDialog.OnButtonClickListener listener = "无".equals(side) ? null : new CommonDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    clicked.add(name);
                }
            };
            if ("左".equals(side)) {
                dialog.setLeftButtonInfo(side, listener);
            } else if ("右".equals(side)) {
                dialog.setRightButtonInfo(side, listener);
            } else {
                dialog.setCenterButtonInfo(side, listener);
            }
            // findButton looks the button up by its label text inside the dialog's window.
            findButton(dialog.getWindow().getDecorView(), side).performClick();
            assertFalse(side, dialog.isShowing());
        }
        // "无" records nothing, so three names remain, in loop order.
        assertEquals("[左, 中, 右]", clicked.toString());
    }
}
