/*
 * Sends each numbered event to every listener in order. The copy-on-write list iterates a
 * snapshot, so a listener added or removed during a send takes effect on the next send.
 */
package listeners

import java.util.concurrent.CopyOnWriteArrayList

/** Listeners that get each event with its number. */
class ListenerSet {
    fun interface Listener {
        fun onEvent(id: Int, event: Any?)
    }

    val listeners = CopyOnWriteArrayList<Listener>()

    fun sendEvent(id: Int, event: Any?) {
        for (listener in listeners) listener.onEvent(id, event)
    }
}
