package mobi.brisatia.mobile.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import mobi.brisatia.mobile.actionbar.ActionBar;
import mobi.brisatia.mobile.actionbar.ActionBarActivity;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.service.session.SessionService;

/**
 * A screen hosted by {@link ActionBarActivity}. It moves to other screens, takes their results
 * like an activity does (replaceFragment with a request code; the other screen calls setResult
 * and popBackStack; this one gets onFragmentResult when it shows again), and fills the action
 * bar's title and menu.
 */
public class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();

    public BaseApplication app;

    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    /** A result given to this fragment while it was not shown, delivered in onResume. */
    private int mPendingRequestCode;
    private int mPendingResultCode;
    private Bundle mPendingResultData;
    private boolean mHasPendingResult;

    private final ActionBar.OnMenuItemClickListener mMenuItemClickListener = new ActionBar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(ActionMenuItem item) {
            return onMenuActionSelected(item);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (BaseApplication) getActivity().getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() == null) {
            ActionBar actionBar = getCustomActionBar();
            actionBar.setOnMenuItemClickListener(mMenuItemClickListener);
            ActionMenu menu = actionBar.getMenu();
            menu.clear();
            onMenuActionCreated(menu);
        }
        if (mHasPendingResult) {
            mHasPendingResult = false;
            Bundle data = mPendingResultData;
            mPendingResultData = null;
            onFragmentResult(mPendingRequestCode, mPendingResultCode, data);
        }
    }

    /** Whether the fragment is attached and its view alive; late answers check it and are dropped. */
    public boolean isEnable() {
        return isAdded() && !isRemoving() && getView() != null;
    }

    public ActionBar getCustomActionBar() {
        return ((ActionBarActivity) getActivity()).getCustomActionBar();
    }

    public SessionService getSession() {
        return app.getSession();
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void setTitle(int resId) {
        getCustomActionBar().setTitle(resId);
    }

    public void setTitle(String title) {
        getCustomActionBar().setTitle(title);
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void replaceFragment(Class<? extends Fragment> cls) {
        replaceFragment(cls, cls.getSimpleName(), null, null);
    }

    public void replaceFragment(Class<? extends Fragment> cls, Bundle args) {
        replaceFragment(cls, cls.getSimpleName(), args, null);
    }

    public void replaceFragment(Class<? extends Fragment> cls, String tag, Bundle args) {
        replaceFragment(cls, tag, args, null);
    }

    /**
     * @param requestCode the code this fragment's onFragmentResult gets with the new fragment's
     *                    result, or null for no result
     */
    public void replaceFragment(Class<? extends Fragment> cls, String tag, Bundle args, Integer requestCode) {
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        if (requestCode == null) {
            activity.replaceFragment(cls, tag, args, null, 0);
        } else {
            activity.replaceFragment(cls, tag, args, this, requestCode);
        }
    }

    /** Replaces the fragment this one is nested in. */
    public void replaceParentFragment(Class<? extends Fragment> cls, String tag, Bundle args) {
        ((BaseFragment) getParentFragment()).replaceFragment(cls, tag, args);
    }

    /** The result the fragment that opened this one gets when this one leaves. */
    public void setResult(int resultCode, Bundle data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    /** Leaves this screen for the one below it, handing it the result if it asked for one. */
    public void popBackStack() {
        if (!isAdded()) {
            return;
        }
        Fragment target = getTargetFragment();
        if (target instanceof BaseFragment) {
            BaseFragment caller = (BaseFragment) target;
            caller.mPendingRequestCode = getTargetRequestCode();
            caller.mPendingResultCode = mResultCode;
            caller.mPendingResultData = mResultData;
            caller.mHasPendingResult = true;
        }
        getFragmentManager().popBackStack();
    }

    /** The result of a fragment opened with a request code, once this fragment shows again. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** True for a screen that empties the back stack when shown (the stack's first screen). */
    public boolean isCleanStack() {
        return false;
    }

    /** Fills the action bar's menu (emptied before) each time the fragment shows. */
    protected boolean onMenuActionCreated(ActionMenu menu) {
        return false;
    }

    protected boolean onMenuActionSelected(ActionMenuItem item) {
        return false;
    }

    /** The up indicator was clicked; false lets the activity take this screen off the stack. */
    public boolean onSupportNavigateUp() {
        return false;
    }
}
