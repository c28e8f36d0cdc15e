package mobi.brisatia.mobile.actionbar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import mobi.brisatia.mobile.R;
import mobi.brisatia.mobile.base.BaseFragment;

/**
 * An activity with the custom {@link ActionBar} on top and one fragment at a time below it. Each
 * fragment shown over another goes on the back stack; back and up take it off again.
 */
public class ActionBarActivity extends Activity implements FragmentManager.OnBackStackChangedListener {

    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actionbar_activity_main);
        mActionBar = new ActionBar(this, findViewById(R.id.actionbar_view));
        getFragmentManager().addOnBackStackChangedListener(this);
        onBackStackChanged();
    }

    public ActionBar getCustomActionBar() {
        return mActionBar;
    }

    /** The fragment shown now, or null. */
    public Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.container_view);
    }

    public void replaceFragment(Class<? extends Fragment> cls, String tag, Bundle args) {
        replaceFragment(cls, tag, args, null, 0);
    }

    /**
     * Shows a new fragment of the class. A fragment whose isCleanStack() is true empties the back
     * stack and becomes its first entry; any other goes on the back stack over the current one.
     *
     * @param target gets the new fragment's result under requestCode, or null for no result
     */
    public void replaceFragment(Class<? extends Fragment> cls, String tag, Bundle args, Fragment target,
                                int requestCode) {
        Fragment fragment = Fragment.instantiate(this, cls.getName(), args);
        if (target != null) {
            fragment.setTargetFragment(target, requestCode);
        }
        FragmentManager fm = getFragmentManager();
        boolean cleanStack = fragment instanceof BaseFragment && ((BaseFragment) fragment).isCleanStack();
        if (cleanStack) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_view, fragment, tag);
        if (!cleanStack && getCurrentFragment() != null) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    @Override
    public void onBackStackChanged() {
        mActionBar.setStackRoot(getFragmentManager().getBackStackEntryCount() == 0);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment && getFragmentManager().getBackStackEntryCount() > 0) {
            ((BaseFragment) current).popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The up indicator was clicked: the current fragment may handle it, else it leaves the stack.
     */
    public boolean onSupportNavigateUp() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) current;
            if (fragment.onSupportNavigateUp()) {
                return true;
            }
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                fragment.popBackStack();
                return true;
            }
        }
        return false;
    }
}
