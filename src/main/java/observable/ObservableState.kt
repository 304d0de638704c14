/*
 * The volatile value can be read across threads. The copy-on-write observers list may change while
 * a notification iterates over it.
 */
package observable

import mediautil.ValueConsumer
import java.util.concurrent.CopyOnWriteArrayList

/** A value whose observers are told of each update on the handler's thread. */
class ObservableState(@Volatile var value: Any?, val handlerWrapper: Any) {
    val observers = CopyOnWriteArrayList<ValueConsumer>()
}
