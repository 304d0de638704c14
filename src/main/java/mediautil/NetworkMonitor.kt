/*
 * Stores each new type before telling listeners, all on the caller's thread. The volatile field
 * makes the type readable from other threads, and MultiReceiver runs detection on executor.
 */
package mediautil

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** Keeps the current network type and tells its listeners of each update. */
class NetworkMonitor(val executor: Executor) {
    @Volatile
    var networkType = 0
        private set
    val listeners = CopyOnWriteArrayList<ValueConsumer>()

    fun updateNetworkType(type: Int) {
        networkType = type
        for (listener in listeners) listener.accept(type)
    }
}
