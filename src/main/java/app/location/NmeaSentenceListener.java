/*
 * Stores each received NMEA sentence and its timestamp into the owning LocationState, overwriting
 * the previous pair, so the owner holds only the most recent sentence.
 */
package app.location;

import android.location.GpsStatus;

/**
 * NMEA(美国国家海洋电子协会)监听器，用于接收NMEA语句
 */
final class NmeaSentenceListener implements GpsStatus.NmeaListener {

    private LocationState owner;

    private NmeaSentenceListener(final LocationState owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored and only selects this overload over the private constructor.
     */
    NmeaSentenceListener(final LocationState owner, byte unused) {
        this(owner);
    }

    /**
     * @param nmeaTime 时间戳<br />
     *            描述:NMEA信息生成时的时间点
     * @param nmeaSentence nmea信息<br />
     *            描述:NMEA(美国国家海洋电子协会)的语句
     */
    @Override
    public final void onNmeaReceived(final long nmeaTime, final String nmeaSentence) {
        try {
            // Values are overwritten, not queued, so sentences arriving between two reads of the
            // owner are lost.
            this.owner.nmeaTime = nmeaTime;
            this.owner.nmeaSentence = nmeaSentence;
        } catch (final Exception e) {
        }
    }
}
