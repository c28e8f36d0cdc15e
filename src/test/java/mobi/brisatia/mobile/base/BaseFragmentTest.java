/*
 * Robolectric tests of how a result passes back along the app's fragment stack: the Host activity
 * shows Screen fragments, each Screen records the request code, result code and Bundle its
 * onFragmentResult gets, and Middle hands on what it gets and then leaves. setUp shows a first
 * Screen and open() replaces the current fragment with a new one under a request code. After each
 * step the main looper is run idle, so the transaction and any callbacks finish before the
 * asserts. The tests expect a result to reach the caller two screens back, and a covered screen to
 * be disabled. They also expect a screen left by Back to report RESULT_CANCELED and its later
 * calls to be dropped.
 */
package mobi.brisatia.mobile.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mobi.brisatia.mobile.actionbar.ActionBarActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseFragmentTest {

    public static class Host extends ActionBarActivity {
    }

    public static class Screen extends BaseContentFragment {
        /**
         * Starts at -1 because 0 is a real request code (the second test opens a Screen with 0),
         * so -1 shows that no result has arrived yet.
         */
        int requestCode = -1;
        int resultCode;
        Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout gives each Screen a view without inflating a layout, and the
            // empty find, init and data hooks below leave nothing else to set up.
            return new FrameLayout(getActivity());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        protected void findViews(View view) {
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected FragmentInfo getNavigtionUpToFragment() {
            return null;
        }
    }

    /** Hands the result it gets on to its own caller, as a chooser in the middle of two does. */
    public static class Middle extends Screen {
        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            // The order matters: record what arrived, pass the same code and Bundle on as this
            // fragment's own result, then pop. So leaf (code 2) to Middle to caller (code 1)
            // carries RESULT_OK and the data all the way.
            super.onFragmentResult(requestCode, resultCode, data);
            setResult(resultCode, data);
            popBackStack();
        }
    }

    private Host host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so replaceFragment runs on
        // a live host.
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.replaceFragment(Screen.class, "caller", null);
        idle();
    }

    private void idle() {
        // Runs every task now queued on the paused main looper; without it, the fragment
        // transactions and result callbacks would not have happened when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaseFragment open(BaseFragment from, Class<? extends BaseFragment> cls, int requestCode) {
        // The simple class name serves as the tag, and requestCode is the code the opened
        // fragment's result comes back with.
        from.replaceFragment(cls, cls.getSimpleName(), null, requestCode);
        idle();
        // After idle the newly opened fragment is the current one, so this returns it and not the
        // caller.
        return (BaseFragment) host.getCurrentFragment();
    }

    @Test
    public void resultTravelsBackThroughTwoScreens() {
        Screen caller = (Screen) host.getCurrentFragment();
        Middle middle = (Middle) open(caller, Middle.class, 1);
        BaseFragment leaf = open(middle, Screen.class, 2);
        // While two screens cover it, the first caller is expected to report itself not enabled.
        assertFalse(caller.isEnable());

        Bundle data = new Bundle();
        data.putString("carType", "奥迪 A4");
        // The Bundle given here must reach the caller unchanged after passing through Middle.
        leaf.setResult(Activity.RESULT_OK, data);
        leaf.popBackStack();
        idle();

        // Traced: leaf pops, Middle gets request code 2, forwards RESULT_OK and the Bundle, and
        // pops too. That leaves the first caller current and enabled again, with request code 1.
        assertEquals(2, middle.requestCode);
        assertSame(caller, host.getCurrentFragment());
        assertTrue(caller.isEnable());
        assertEquals(1, caller.requestCode);
        assertEquals(Activity.RESULT_OK, caller.resultCode);
        assertEquals("奥迪 A4", caller.data.getString("carType"));
    }

    @Test
    public void goneScreenIsNotEnabledAndItsLateCallsAreDropped() {
        // A second Screen is opened (code 0) and becomes the caller here, so its fields still hold
        // their start values (-1) until a result comes.
        Screen caller = (Screen) open((BaseFragment) host.getCurrentFragment(), Screen.class, 0);
        BaseFragment child = open(caller, Screen.class, 3);
        assertTrue(child.isEnable());

        // Back removes the child without any setResult, which the test expects to reach the caller
        // as RESULT_CANCELED under the child's code 3.
        host.onBackPressed();
        idle();
        assertFalse(child.isEnable());
        assertEquals(Activity.RESULT_CANCELED, caller.resultCode);
        assertEquals(3, caller.requestCode);

        // a late answer for the gone screen must not take the caller off as well
        child.setResult(Activity.RESULT_OK, null);
        child.popBackStack();
        idle();
        assertSame(caller, host.getCurrentFragment());
        // The result code is still RESULT_CANCELED, so the late RESULT_OK from the removed child
        // was never delivered.
        assertEquals(Activity.RESULT_CANCELED, caller.resultCode);
    }
}
