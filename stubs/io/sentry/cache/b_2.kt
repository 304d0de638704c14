// Stand-in for the Sentry SDK's cache folders.
package io.sentry.cache

import io.sentry.SentryOptions
import java.io.File

object b_2 {
    /** The named folder under the options' cache dir, made if missing, or null without a cache dir. */
    @JvmStatic
    fun b(name: String, options: SentryOptions): File? {
        val cacheDir = options.cacheDirPath ?: return null
        return File(cacheDir, name).also { it.mkdirs() }
    }
}
