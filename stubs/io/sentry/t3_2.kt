// Stand-in for the Sentry SDK's transaction tracer: it keeps its child spans and finishes once.
package io.sentry

import java.util.Date
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.schedule

class t3_2(@JvmField val r: Options) : ITransaction {
    /** a: a finish was asked for, with status b. */
    class Finish {
        @JvmField @Volatile var a = false
        @JvmField @Volatile var b: String? = null
    }

    /** s: idle timeout in milliseconds, or null for none; r: wait for the child spans. */
    class Options(@JvmField val s: Long?, @JvmField val r: Boolean)

    /** Keeps the spans that finished. */
    class Collector {
        @JvmField val spans = CopyOnWriteArrayList<w3_2>()

        fun d(span: w3_2) {
            spans.add(span)
        }
    }

    @JvmField val c = CopyOnWriteArrayList<w3_2>()
    @JvmField val f = Finish()
    @JvmField var q: Collector? = null
    @JvmField @Volatile var status: String? = null
    @JvmField @Volatile var end: Date? = null
    @JvmField val finished = CountDownLatch(1)

    /** Finishes with the asked status once the idle timeout has passed. */
    fun l() {
        Timer(true).schedule(r.s ?: 0L) { t(f.b, null) }
    }

    /** Finishes with the status at the end time (now when null). Only the first call counts. */
    @Synchronized
    fun t(status: String?, end: Date?) {
        if (finished.count == 0L) return
        this.status = status
        this.end = end ?: Date()
        finished.countDown()
    }
}
