/*
 * Replaces the current screen with the home fragment when the success dialog's return button is
 * pressed.
 */
package app.parking;

import com.lorrato.pshare.view.DaiBoSuccessfulDialog;

class DaiboReturnListener implements DaiBoSuccessfulDialog.OnReturnClickListener {
    final DaiboOrderCallback task;

    DaiboReturnListener(DaiboOrderCallback task) {
        this.task = task;
    }

    @Override
    public void onReturn() {
        task.fragment.replaceFragment(HomeFragment.class);
    }
}
