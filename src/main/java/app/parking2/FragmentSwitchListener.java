/*
 * Opens the agreement screen, with no arguments, through the fee task's fragment when the bill
 * adapter reports an agreement click.
 */
package app.parking2;

import app.adapter.LintingBillAdapter;
import app.parking.AgreementFragment;

class FragmentSwitchListener implements LintingBillAdapter.AgreementClickListener {

    final ParkFeeTask owner;

    FragmentSwitchListener(ParkFeeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAgreementClick() {
        owner.fragment.replaceFragment(AgreementFragment.class,null);
    }
}
