/*
 * Holds the group's track groups; assertPrepared throws IllegalStateException while they are still
 * null.
 */
package hls;

import mediasource.SequenceableSource;
import mediasource.TrackGroupSet;

/** A group of sample streams; prepared once its track groups are known. */
public final class SampleStreamGroup implements SequenceableSource {
    public TrackGroupSet trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("Sample stream group is not prepared");
        }
    }
}
