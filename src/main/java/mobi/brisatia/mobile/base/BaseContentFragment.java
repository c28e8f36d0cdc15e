package mobi.brisatia.mobile.base;

import android.os.Bundle;
import android.view.View;

/**
 * A screen in four steps that the subclass calls itself: findViews on its view, then initViews
 * and initData; getNavigtionUpToFragment names the screen the up indicator leads to (null: the
 * one below it).
 */
public abstract class BaseContentFragment extends BaseFragment {

    protected abstract void findViews(View view);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract FragmentInfo getNavigtionUpToFragment();

    @Override
    public boolean onSupportNavigateUp() {
        FragmentInfo upTo = getNavigtionUpToFragment();
        if (upTo != null) {
            replaceFragment(upTo.cls, upTo.tag, upTo.args);
            return true;
        }
        return super.onSupportNavigateUp();
    }
}
