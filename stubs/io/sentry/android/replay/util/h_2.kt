// Stand-in for the Sentry SDK's named background task: a failure names the task.
package io.sentry.android.replay.util

class h_2(private val task: Runnable, private val name: String) : Runnable {
    override fun run() {
        try {
            task.run()
        } catch (e: Throwable) {
            throw IllegalStateException("Failed to execute task $name", e)
        }
    }
}
