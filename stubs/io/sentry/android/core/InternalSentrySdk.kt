// Stand-in for the Sentry SDK's internal helpers: f hands out the current scope.
package io.sentry.android.core

import io.sentry.IScope
import java.util.concurrent.atomic.AtomicReference

object InternalSentrySdk {
    @JvmStatic
    fun f(scopeRef: AtomicReference<*>, scope: IScope) {
        @Suppress("UNCHECKED_CAST")
        (scopeRef as AtomicReference<IScope>).set(scope)
    }
}
