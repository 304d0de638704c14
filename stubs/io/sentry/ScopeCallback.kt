// Stand-in for the Sentry SDK's scope callback.
package io.sentry

fun interface ScopeCallback {
    fun run(scope: IScope)
}
