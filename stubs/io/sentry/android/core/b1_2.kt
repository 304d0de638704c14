// Stand-in for the Sentry SDK's app start metrics: m the timestamp taken before the first frame.
package io.sentry.android.core

import java.util.concurrent.atomic.AtomicLong

class b1_2 {
    @JvmField val m = AtomicLong()
}
