package mobi.brisatia.mobile.base;

import android.app.Fragment;
import android.os.Bundle;

/**
 * A fragment to show: its class, tag and arguments (the target of up navigation).
 */
public class FragmentInfo {

    public final Class<? extends Fragment> cls;
    public final String tag;
    public final Bundle args;

    public FragmentInfo(Class<? extends Fragment> cls, String tag, Bundle args) {
        this.cls = cls;
        this.tag = tag;
        this.args = args;
    }
}
