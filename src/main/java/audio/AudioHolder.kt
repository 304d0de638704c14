/*
 * Shares one AudioManager across threads through a volatile, initially null field.
 */
package audio

import android.media.AudioManager

/** The AudioManager, once fetched off the main thread. */
object AudioHolder {
    @Volatile
    var audioManager: AudioManager? = null
}
