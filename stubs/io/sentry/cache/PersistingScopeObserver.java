// Stand-in for the Sentry SDK's scope observer that persists scope values: its options and charset.
package io.sentry.cache;

import io.sentry.SentryOptions;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class PersistingScopeObserver {
    public static final Charset f = StandardCharsets.UTF_8;

    public final SentryOptions a;

    public PersistingScopeObserver(SentryOptions options) {
        this.a = options;
    }
}
