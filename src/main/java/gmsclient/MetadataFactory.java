/*
 * Every call returns new CallMetadata and CallSettings objects, never shared.
 */
package gmsclient;

import apimeta.CallMetadata;
import apimeta.CallSettings;

public final class MetadataFactory {
    /** Metadata of a plain call: no version bounds, no features, enabled. */
    public static CallMetadata create() {
        return new CallMetadata(new CallSettings(-1, -1, 0, false), true);
    }
}
