/*
 * Busy whenever a pool thread is executing a task at the moment isBusy is called.
 */
package playback

import java.util.concurrent.ThreadPoolExecutor

/** Runs tasks on an executor; busy while any of them is running. */
class TaskEngine(private val executor: ThreadPoolExecutor) {
    fun isBusy() = executor.activeCount > 0
}
