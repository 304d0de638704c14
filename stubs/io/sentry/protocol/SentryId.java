// Stand-in for the Sentry SDK's id type.
package io.sentry.protocol;

import java.util.UUID;

/**
 * Equal by UUID; unlike Sentry's SentryId, toString is Object's default.
 */
public final class SentryId {
    public static final SentryId EMPTY_ID = new SentryId(new UUID(0, 0));

    private final UUID uuid;

    public SentryId() {
        this(UUID.randomUUID());
    }

    public SentryId(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SentryId && uuid.equals(((SentryId) other).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
