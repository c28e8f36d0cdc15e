/*
 * Dialog button listener that opens LoginFragment2 under the tag "LoginFragment" with no
 * arguments, replacing either the held fragment itself or, when that fragment is nested, its
 * parent.
 */
package com.lorrato.pshare;

import app.parking.LoginFragment2;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.base.BaseFragment;

class LoginFragmentClickListener implements CommonDialog.OnButtonClickListener {
    final AppConfig appConfig;
    final BaseFragment fragment;

    LoginFragmentClickListener(AppConfig appConfig, BaseFragment fragment) {
        this.appConfig = appConfig;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View btn) {
        // A top-level fragment replaces itself; a fragment with a parent hands the replacement to
        // replaceParentFragment instead.
        if (fragment.getParentFragment() == null) {
            fragment.replaceFragment(LoginFragment2.class, "LoginFragment", null);
        } else {
            fragment.replaceParentFragment(LoginFragment2.class, "LoginFragment", null);
        }
    }
}
