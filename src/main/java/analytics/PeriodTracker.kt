/*
 * Holds the reading period in a volatile field so other threads see updates.
 */
package analytics

import callbacks.PermissionHandler

/** The media period that is being read. */
class PeriodTracker {
    @Volatile
    var readingPeriod: PermissionHandler? = null
}
