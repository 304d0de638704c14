// Stand-in for the Sentry SDK's class loader check.
package io.sentry.util

import io.sentry.ILogger
import io.sentry.SentryLevel

object g {
    /** Whether the class can be loaded; a missing one is logged. */
    @JvmStatic
    fun x(className: String, logger: ILogger): Boolean = try {
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        logger.log(SentryLevel.DEBUG, "Class not available: $className", e)
        false
    }
}
