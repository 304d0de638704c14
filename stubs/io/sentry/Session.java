// Stand-in for the Sentry SDK's session: its start time.
package io.sentry;

import java.util.Date;

public final class Session {
    public volatile Date m;
}
