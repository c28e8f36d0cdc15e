/*
 * When the user chooses to continue in the busy dialog, sends the same valet order again using the
 * stored callback's times, text and car, with quick type "1".
 */
package app.parking;

import com.lorrato.pshare.view.DaiBoBusyDialog;

class DaiboContinueListener implements DaiBoBusyDialog.OnContinuClickListener {
    final DaiboOrderCallback task;

    DaiboContinueListener(DaiboOrderCallback task) {
        this.task = task;
    }

    @Override
    public void onContinu(String payMobile, String nickname) {
        task.fragment.createDaiboOrder(task.giveCarTime, task.getCarTime, task.textTime, "1", task.carList);
    }
}
