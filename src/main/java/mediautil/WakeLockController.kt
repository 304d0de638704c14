package mediautil

import io.sentry.internal.debugmeta.b_2

/** Holds the player's wake lock. */
class WakeLockController(val wakeLock: b_2)
