/*
 * onReceive only hands a TaskRunner, built with case 20 and the context, to the monitor's
 * executor. owner must be a NetworkMonitor, or the cast throws ClassCastException.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch.TaskRunner
import mediautil.NetworkMonitor

/** Connectivity receiver: each broadcast makes the owning monitor work out the network type on its executor. */
class MultiReceiver(kind: Int, val owner: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (owner as NetworkMonitor).executor.execute(TaskRunner(this, 20, context))
    }
}
