/*
 * Stamps events with elapsed realtime and a media period, by default the tracker's current reading
 * period, stores each id's newest stamp, then sends the event to the listeners.
 */
package analytics

import android.os.SystemClock
import callbacks.PermissionHandler
import listeners.ListenerSet

/** Reports player events to its listeners, keeping the last event time of each event number. */
class AnalyticsCollector(val periodTracker: PeriodTracker) {
    val listeners = ListenerSet()
    val eventTimes = HashMap<Int, EventTime>()

    fun eventTimeFor(period: PermissionHandler?) = EventTime(SystemClock.elapsedRealtime(), period)

    fun readingEventTime() = eventTimeFor(periodTracker.readingPeriod)

    fun report(eventTime: EventTime, id: Int, event: Any?) {
        // A repeated id replaces the earlier stamp.
        eventTimes[id] = eventTime
        listeners.sendEvent(id, event)
    }
}
