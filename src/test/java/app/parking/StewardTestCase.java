package app.parking;

import android.widget.GridView;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;

/**
 * A test of the car steward or a service it opens, from home's 车管家.
 */
public abstract class StewardTestCase extends AppTestCase {

    /** Launcher -> home -> 车管家 (for the home lot), logged in as before. */
    protected MainActivity openSteward() throws InterruptedException {
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.rl_callsteward).performClick();
        awaitText(main, "洗车");
        return main;
    }

    /** The steward, then its service entry at position. */
    protected MainActivity openService(int position) throws InterruptedException {
        MainActivity main = openSteward();
        clickService(main, position);
        return main;
    }

    /** Taps the steward's service entry at position. */
    protected static void clickService(MainActivity main, int position) throws InterruptedException {
        GridView grid = (GridView) main.findViewById(R.id.grid_srv);
        grid.performItemClick(grid.getChildAt(position), position, position);
        awaitText(main, null);
    }
}
