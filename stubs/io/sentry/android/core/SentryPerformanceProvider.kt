// Stand-in for the Sentry SDK's performance provider: r the uptime at which it was loaded.
package io.sentry.android.core

import android.os.SystemClock

object SentryPerformanceProvider {
    @JvmField val r = SystemClock.uptimeMillis()
}
