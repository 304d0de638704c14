/*
 * Null-safe dispatch: with no listener, the event is simply dropped.
 */
package notifications

import mediautil.ValueConsumer

object Notifier {
    /** Hands the event to the listener, if there is one. */
    fun dispatch(listener: ValueConsumer?, event: Any?) {
        listener?.accept(event)
    }
}
