// Stand-in for the Sentry SDK's transaction interface.
package io.sentry;

public interface ITransaction {
}
