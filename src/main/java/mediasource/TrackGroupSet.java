/*
 * Wraps the given track groups without copying; get throws ArrayIndexOutOfBoundsException outside
 * 0 to length - 1.
 */
package mediasource;

import mediacommon.TrackGroupEntry;

/** Track groups in order. */
public final class TrackGroupSet {
    public final int length;
    private final TrackGroupEntry[] entries;

    public TrackGroupSet(TrackGroupEntry... entries) {
        this.entries = entries;
        this.length = entries.length;
    }

    public TrackGroupEntry get(int index) {
        return entries[index];
    }
}
