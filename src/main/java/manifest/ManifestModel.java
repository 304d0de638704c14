/*
 * Result record of ManifestReader. The header values are fixed at construction, while streamTypes
 * starts empty and the reader appends each StreamIndex's Type in document order.
 */
package manifest;

import java.util.ArrayList;
import java.util.List;

/** A Smooth Streaming manifest: versions, time scale, duration in time scale units, and the streams' types. */
public final class ManifestModel {
    public final String uri;
    public final int majorVersion;
    public final int minorVersion;
    public final long timescale;
    /**
     * Example: 300_000_000 at the default timescale of 10_000_000 is 30 seconds.
     */
    public final long duration;
    public final List<String> streamTypes = new ArrayList<>();

    public ManifestModel(String uri, int majorVersion, int minorVersion, long timescale, long duration) {
        this.uri = uri;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timescale = timescale;
        this.duration = duration;
    }
}
