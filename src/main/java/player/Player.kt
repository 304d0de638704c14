/*
 * Plain mutable holder. The nullable video fields start null and are written as events arrive,
 * while listeners and analytics receive notifications about them.
 */
package player

import analytics.AnalyticsCollector
import listeners.ListenerSet
import media.TrackFormat
import media.VideoDimensions
import mediautil.ValueConsumer

/** The player state that video events update. */
class Player(val analytics: AnalyticsCollector) {
    var renderListener: ValueConsumer? = null
    var videoSize: VideoDimensions? = null
    var videoFormat: TrackFormat? = null
    val listeners = ListenerSet()
}
