/*
 * Single-method callback receiving a long value and a SampleBuffer.
 */
package timing

import mediautil.SampleBuffer

fun interface SeiConsumer {
    fun onSei(l: Long, buffer: SampleBuffer)
}
