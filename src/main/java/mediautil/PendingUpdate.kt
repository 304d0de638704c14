/*
 * Sends the value captured at construction, not state.value, so each posted update reports the
 * value it was made with.
 */
package mediautil

import observable.ObservableState

/** Tells the state's observers of the new value. */
class PendingUpdate(private val state: ObservableState, private val value: Any?, kind: Int) : Runnable {
    override fun run() {
        for (observer in state.observers) observer.accept(value)
    }
}
