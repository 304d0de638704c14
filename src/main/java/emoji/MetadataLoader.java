/*
 * Contract with one load method that takes a loader callback.
 */
package emoji;

public interface MetadataLoader {
    void load(io.sentry.config.a_2 loaderCallback);
}
