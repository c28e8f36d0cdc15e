/*
 * Keeps a LocationState up to date from telephony callbacks. A cell change records the current
 * time and the new CellLocation. A service-state change sets the registration flag and, when in
 * service, parses MCC and MNC from owner.operator. A signal change stores a strength value. Every
 * callback writes straight into owner fields and swallows any exception, which also skips the
 * super call for that event.
 */
package app.location;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

/**
 * 包含蜂窝网络基本状态监听器，主要包括小区变化，运营商变化及信号强度变化的监听器
 */
final class CellStateListener extends PhoneStateListener {

    private LocationState owner;

    private CellStateListener(LocationState owner) {
        super();
        this.owner = owner;
    }

    /**
     * Package entry point; the byte argument is ignored and only selects this overload over the
     * private constructor.
     */
    CellStateListener(LocationState owner, byte unused) {
        this(owner);
    }

    /**
     * 小区发生改变时记录改变时间，并将新的小区信息存储在cellLocation中。
     * {@inheritDoc}
     */
    @Override
    public final void onCellLocationChanged(final CellLocation location) {
        try {
            this.owner.lastCellUpdate = System.currentTimeMillis();
            this.owner.cellLocation = location;
            super.onCellLocationChanged(location);
        } catch (final Exception e) {
        }
    }

    @Override
    public final void onServiceStateChanged(final ServiceState serviceState) {
        try {
            final int state = serviceState.getState();
            switch (state) {
                // A NumberFormatException from parsing leaves cellRegistered already true, while
                // mcc and mnc keep their earlier values.
                case ServiceState.STATE_IN_SERVICE:
                    this.owner.cellRegistered = true;
                    final String[] mccmnc = LocationState.splitOperator(this.owner.operator);
                    this.owner.mcc = Integer.parseInt(mccmnc[0]);
                    this.owner.mnc = Integer.parseInt(mccmnc[1]);
                    break;
                default:
                    // ServiceState.STATE_POWER_OFF
                    // ServiceState.STATE_EMERGENCY_ONLY
                    // ServiceState.STATE_OUT_OF_SERVICE
                    this.owner.cellRegistered = false;
                    break;
            }
            super.onServiceStateChanged(serviceState);
        } catch (final Exception e) {
        }
    }

    @Override
    public final void onSignalStrengthsChanged(final SignalStrength signalStrength) {

        try {
            // For CDMA, the getCdmaDbm() value is stored unchanged.
            if (this.owner.isCdma) {
                this.owner.signalStrength = signalStrength.getCdmaDbm();
            } else {
                this.owner.signalStrength = signalStrength.getGsmSignalStrength();
                // For GSM, 99 is stored as -1; any other value v becomes v*2-113, so 20 gives -73
                // and 0 gives -113.
                if (this.owner.signalStrength == 99) {
                    this.owner.signalStrength = -1;
                } else {
                    this.owner.signalStrength = this.owner.signalStrength * 2 - 113;
                }
            }
            super.onSignalStrengthsChanged(signalStrength);
        } catch (final Exception e) {

        }
    }

}
