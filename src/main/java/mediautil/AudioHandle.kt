/*
 * ready starts closed; signal opens it for good, releasing every current and later block() call.
 */
package mediautil

import android.os.ConditionVariable

/** Opened once the AudioManager has been fetched, so waiting callers may go on. */
class AudioHandle {
    val ready = ConditionVariable()

    fun signal() = ready.open()
}
