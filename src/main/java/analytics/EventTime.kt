package analytics

import callbacks.PermissionHandler

/** When an event happened, and in which media period. */
class EventTime(val realtimeMs: Long, val period: PermissionHandler?)
