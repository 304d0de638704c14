/*
 * post returns Handler.post's result, which is false once the looper has quit.
 */
package mediautil

import android.os.Handler

/** Posts work to the handler's looper thread. */
class LooperHandler(val handler: Handler) {
    fun post(runnable: Runnable) = handler.post(runnable)
}
