// Stand-in for the Sentry SDK's session replay capture strategy.
package io.sentry.android.replay.capture

import io.sentry.ISentryExecutorService
import io.sentry.SentryOptions

class q_2(options: SentryOptions, executor: ISentryExecutorService, onScreenChange: (String?, String?) -> Unit) :
    e_2(options, executor, onScreenChange)
