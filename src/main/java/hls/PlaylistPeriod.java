/*
 * Holds an HLS period's callback, its stream groups, a count of groups still preparing, and a
 * track group set that stays null until assigned.
 */
package hls;

import mediasource.PeriodCallback;
import mediasource.SequenceableSource;
import mediasource.TrackGroupSet;

/** A period of an HLS playlist: its stream groups, prepared once each of them is. */
public final class PlaylistPeriod implements SequenceableSource {
    public final PeriodCallback callback;
    public final SampleStreamGroup[] streamGroups;
    public int pendingPrepareCount;
    public TrackGroupSet trackGroups;

    public PlaylistPeriod(PeriodCallback callback, SampleStreamGroup... streamGroups) {
        this.callback = callback;
        this.streamGroups = streamGroups;
        // Zero groups start the count at zero.
        this.pendingPrepareCount = streamGroups.length;
    }
}
