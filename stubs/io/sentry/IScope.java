// Stand-in for the Sentry SDK's scope interface.
package io.sentry;

import io.sentry.protocol.SentryId;
import java.util.Collection;

/**
 * Declares a subset; the SDK's IScope also has setUser and setTag.
 */
public interface IScope {
    void withTransaction(Scope.IWithTransaction callback);

    ITransaction getTransaction();

    void setTransaction(ITransaction transaction);

    Session getSession();

    Collection<Breadcrumb> getBreadcrumbs();

    SentryId getReplayId();

    void setReplayId(SentryId replayId);

    String getScreen();

    void withPropagationContext(Scope.IWithPropagationContext callback);

    void setPropagationContext(PropagationContext propagationContext);
}
