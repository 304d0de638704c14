/*
 * Keeps renderer callbacks off the caller's thread. onSizeChanged posts a TaskRunner with case 25
 * and the size to handler, and the test shows this setting player.videoSize.
 */
package video

import android.os.Handler
import app.dispatch.TaskRunner
import media.VideoDimensions
import player.ComponentListener

/** Hands video renderer events to the player's listener on the handler's thread. */
class VideoEventDispatcher(private val handler: Handler, val listener: ComponentListener) {
    fun onSizeChanged(size: VideoDimensions) {
        handler.post(TaskRunner(this, 25, size))
    }
}
