// Stand-in for the Sentry SDK's Android entry: b tells whether the scope has a session.
package io.sentry.android.core

import io.sentry.IScope
import java.util.concurrent.atomic.AtomicBoolean

object SentryAndroid {
    @JvmStatic
    fun b(sessionStarted: AtomicBoolean, scope: IScope) {
        if (scope.session != null) sessionStarted.set(true)
    }
}
