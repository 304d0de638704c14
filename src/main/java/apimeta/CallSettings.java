/*
 * Immutable version bounds, feature value and required flag of a call; MetadataFactory builds the
 * open default (-1, -1, 0, false).
 */
package apimeta;

/** Version bounds and features of a call; -1 leaves a bound open. */
public final class CallSettings {
    public final int minVersion;
    public final int maxVersion;
    public final int features;
    public final boolean required;

    public CallSettings(int minVersion, int maxVersion, int features, boolean required) {
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.features = features;
        this.required = required;
    }
}
