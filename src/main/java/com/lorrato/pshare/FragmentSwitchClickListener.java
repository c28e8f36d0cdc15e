/*
 * Click listener that shows a fragment through the host fragment's replaceFragment, using a class,
 * tag and argument bundle fixed when the listener is built.
 */
package com.lorrato.pshare;

import android.os.Bundle;
import android.view.View;

import mobi.brisatia.mobile.base.BaseFragment;

final class FragmentSwitchClickListener implements View.OnClickListener {

    final BaseFragment fragment;
    final Class fragmentClass;
    final String tag;
    final Bundle args;

    FragmentSwitchClickListener(BaseFragment fragment, Class fragmentClass, String tag, Bundle args){
        this.fragment = fragment;
        this.fragmentClass = fragmentClass;
        this.tag = tag;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        // Each click passes the same args Bundle that was given at construction.
        fragment.replaceFragment(fragmentClass, tag, args, null);
    }
}
