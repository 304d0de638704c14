package listeners

import analytics.EventTime
import player.DecoderStats

/** An analytics event about a decoder, with its event time and counters. */
class EventAction(val eventTime: EventTime, val counters: DecoderStats, kind: Int)
