// Stand-in for the Sentry SDK's replay capture strategy: a_3 options, e executor, m the screen property.
package io.sentry.android.replay.capture

import io.sentry.ISentryExecutorService
import io.sentry.SentryOptions
import io.sentry.protocol.SentryId
import java.util.concurrent.atomic.AtomicReference

abstract class e_2(
    @JvmField val a_3: SentryOptions,
    @JvmField val e: ISentryExecutorService,
    onScreenChange: (String?, String?) -> Unit
) {
    /** a: the current screen, b: the strategy, c: told of each change, old name then new. */
    class ScreenProperty(@JvmField val a: AtomicReference<String?>, @JvmField val b: e_2, @JvmField val c: (String?, String?) -> Unit)

    @JvmField val m = ScreenProperty(AtomicReference(), this, onScreenChange)
    @JvmField @Volatile var replayId = SentryId()

    fun f(): SentryId = replayId
}
