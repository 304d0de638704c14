// Stand-in for the Sentry SDK's shake listener.
package io.sentry.android.core

fun interface u1_2 {
    fun c()
}
