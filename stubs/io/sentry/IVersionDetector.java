// Stand-in for the Sentry SDK's version detector: u() tells whether mixed SDK versions were found.
package io.sentry;

public interface IVersionDetector {
    boolean u();
}
