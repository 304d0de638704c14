// Stand-in for the Sentry SDK's breadcrumb: a timestamped message, ordered by time.
package io.sentry;

import java.util.Objects;

public final class Breadcrumb implements Comparable<Breadcrumb> {
    public long timestamp = System.currentTimeMillis();
    public String message;
    public String category;

    @Override
    public int compareTo(Breadcrumb other) {
        return Long.compare(timestamp, other.timestamp);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Breadcrumb)) return false;
        Breadcrumb that = (Breadcrumb) other;
        // Only timestamp, message and category are compared; the SDK's breadcrumb also compares
        // type and level.
        return timestamp == that.timestamp && Objects.equals(message, that.message) && Objects.equals(category, that.category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, message, category);
    }
}
