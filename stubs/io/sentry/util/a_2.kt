// Stand-in for the Sentry SDK's error helper: an interruption that was caught keeps the thread interrupted.
package io.sentry.util

object a_2 {
    @JvmStatic
    fun s(error: Throwable) {
        if (error is InterruptedException) Thread.currentThread().interrupt()
    }
}
