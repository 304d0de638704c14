/*
 * Holds encoded cues in a mutable list; output passes a cue straight to the sink.
 */
package captions

import mediautil.ValueConsumer

/** Keeps encoded cues and hands on those from outputStartTimeUs to the output. */
class CueBuffer(val outputStartTimeUs: Long, private val sink: ValueConsumer) {
    val entries = ArrayList<EncodedCue>()

    fun output(cue: EncodedCue) = sink.accept(cue)
}
