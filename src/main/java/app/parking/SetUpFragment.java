/*
 * Builds the settings page: it shows the version name and wires each row to a listener class that
 * opens the about-us, feedback or help screen, starts a version check or asks to log out. Views
 * are looked up in onViewCreated and wired in onActivityCreated, so findViews must run before
 * initViews. The listeners, in the same package, call back into checkVersion, openMaskActivity,
 * showLogoutDialog, replaceFragment and appController, so these members must stay package-visible.
 */
package app.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MaskActivity;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 设置选项页
 */
public class SetUpFragment extends BaseContentFragment {

    private RelativeLayout versionUpdateLayout, feedbackLayout, aboutUsLayout, helpLayout;
    private Button logoutButton;
    private TextView newVersionText;
    /**
     * Set in onCreate from the activity; LogoutConfirmListener uses it to log out.
     */
    AppConfig appController;
    boolean refreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appController = AppConfig.getInstance((Context) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        return inflater.inflate(R.layout.fragment_set_up, container, false);
    }
    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        this.findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews(savedInstanceState);
        this.initData(savedInstanceState);
    }
    @Override
    protected void findViews(View parentView) {
        versionUpdateLayout = (RelativeLayout) parentView.findViewById(R.id.rl_version_update);
        newVersionText = (TextView) parentView.findViewById(R.id.tv_new_version_number);
        feedbackLayout = (RelativeLayout) parentView.findViewById(R.id.rl_suggestion_feedback);
        aboutUsLayout = (RelativeLayout) parentView.findViewById(R.id.rl_about_us);
        helpLayout = (RelativeLayout) parentView.findViewById(R.id.rl_help);
        logoutButton = (Button) parentView.findViewById(R.id.button_log_out);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setTitle(R.string.install);

        // Fills the version text from the application's version info before any check runs.
        newVersionText.setText(MobileApplication.instance.getVersionInfo().getVersionName());

        aboutUsLayout.setOnClickListener(new SetUpAboutListener(this));
        feedbackLayout.setOnClickListener(new SetUpFeedbackListener(this));
        logoutButton.setOnClickListener(new SetUpLogoutListener(this));
        helpLayout.setOnClickListener(new SetUpHelpListener(this));
        versionUpdateLayout.setOnClickListener(new SetUpUpdateListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Marks the update state true before sending the request; VersionCheckTask then shows the
     * result dialog, UpdateCancelListener2 sets the state back to false on cancel, and
     * DownloadProgressListener2 sets it true when a download completes. The session type is sent
     * as its String.valueOf text.
     */
    final void checkVersion() {
        MobileApplication.instance.setUpdateState(true);
        Request.updateVesionVerity(
                SetUpFragment.this.getActivity(),
                TAG,
                String.valueOf(LocalServiceManager.peekInstance().getSessionType()),
                "default",
                new VersionCheckTask(this)
        );
    }

    /**
     * Starts MaskActivity from the host activity; SetUpHelpListener calls this for the help row.
     */
    final void openMaskActivity() {
        Intent intent = new Intent(getActivity(), MaskActivity.class);
        getActivity().startActivity(intent);
    }


    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    /**
     * Builds the logout confirmation: the left button confirms through LogoutConfirmListener, and
     * the right cancels through LogoutCancelListener, whose click changes nothing.
     */
    public void showLogoutDialog() {
        CommonDialog customAlertDialog = CommonDialog.creatDialog(getActivity());
        customAlertDialog.setTitle(R.string.dialog_logout_title);
        customAlertDialog.setMessage(R.string.dialog_logout_content);
        customAlertDialog.setLeftButtonInfo(getString(R.string.common_dialog_confirm),
                new LogoutConfirmListener(this));
        customAlertDialog.setRightButtonInfo(getString(R.string.common_dialog_cancel),
                new LogoutCancelListener(this));
        customAlertDialog.show();
    }
}
