// Stand-in for the Sentry SDK's scope: it keeps what callbacks read and set.
package io.sentry;

import io.sentry.protocol.SentryId;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Scope implements IScope {
    public volatile ITransaction transaction;
    public volatile Session session;
    /**
     * Has no size limit, unlike the SDK's scope, which keeps breadcrumbs in a queue capped at the
     * options' maxBreadcrumbs and drops the oldest.
     */
    public final Collection<Breadcrumb> breadcrumbs = new ConcurrentLinkedQueue<>();
    public volatile SentryId replayId = SentryId.EMPTY_ID;
    public volatile String screen;
    public volatile PropagationContext propagationContext = new PropagationContext();

    public interface IWithTransaction {
        void accept(ITransaction transaction);
    }

    public interface IWithPropagationContext {
        void accept(PropagationContext propagationContext);
    }

    @Override
    public synchronized void withTransaction(IWithTransaction callback) {
        callback.accept(transaction);
    }

    @Override
    public ITransaction getTransaction() {
        return transaction;
    }

    @Override
    public void setTransaction(ITransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public Collection<Breadcrumb> getBreadcrumbs() {
        return breadcrumbs;
    }

    @Override
    public SentryId getReplayId() {
        return replayId;
    }

    @Override
    public void setReplayId(SentryId replayId) {
        this.replayId = replayId;
    }

    @Override
    public String getScreen() {
        return screen;
    }

    @Override
    public synchronized void withPropagationContext(IWithPropagationContext callback) {
        callback.accept(propagationContext);
    }

    @Override
    public void setPropagationContext(PropagationContext propagationContext) {
        this.propagationContext = propagationContext;
    }
}
