/*
 * Checks that what a SessionService saves for a Context can be read back through a second, new
 * SessionService on the same Context, and that a remove done through the first one also holds for
 * the second.
 */
package mobi.brisatia.mobile.service.session;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionServiceTest {

    @Test
    public void sessionSurvivesRestart() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> plates = new ArrayList<String>();
        plates.add("京A12345");
        SessionService before = new SessionService(context);
        before.saveSerializable("customerInfo", plates);
        before.saveSerializable("orderType", "13");
        // Saves and then at once removes orderType, so the new instance must see only the removal
        // and not the earlier value.
        before.remove("orderType");

        SessionService after = new SessionService(context);
        assertTrue(after.containsKey("customerInfo"));
        // ArrayList equality compares elements in order, so this passes even if the list that
        // comes back is a deserialised copy and not the same object.
        assertEquals(plates, after.getSerializable("customerInfo"));
        assertFalse(after.containsKey("orderType"));
    }
}
