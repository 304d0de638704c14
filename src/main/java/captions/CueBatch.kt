/*
 * endTimeUs is computed on each read: timeUs 1000 plus durationUs 500 gives 1500.
 */
package captions

/** Cues shown together from timeUs for durationUs. */
class CueBatch(val timeUs: Long, val durationUs: Long, val cues: List<CharSequence>) {
    val endTimeUs get() = timeUs + durationUs
}
