/*
 * Shows a landing page that wires three buttons, each to a listener that receives this fragment.
 * The views are looked up in onViewCreated and wired in onActivityCreated, after they exist.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrato.pshare.R;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * Landing page for users who are not logged in: log in, register, or go home as a guest.
 */
public class LoginFragment extends BaseContentFragment {
    private View loginButton;
    private View registerButton;
    private View homeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_landing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        loginButton = view.findViewById(R.id.btn_landing_login);
        registerButton = view.findViewById(R.id.btn_landing_register);
        homeText = view.findViewById(R.id.text_landing_home);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.login);
        // Each listener gets this fragment so it can navigate from it.
        loginButton.setOnClickListener(new LoginClickListener2(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        homeText.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Nothing to load, because all wiring happens in initViews.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        // No up-navigation target.
        return null;
    }
}
