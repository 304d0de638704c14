/*
 * Keeps id/value pairs as the given list, so order and repeated ids survive.
 */
package mediacommon;

import java.util.List;
import java.util.Map;

/** Decoded metadata entries: an id with its value, in the order found. */
public final class MetadataSet {
    public final List<Map.Entry<String, Object>> entries;

    public MetadataSet(List<Map.Entry<String, Object>> entries) {
        this.entries = entries;
    }
}
