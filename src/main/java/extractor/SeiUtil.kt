/*
 * Splits SEI data into messages by their coded type and size, turning each caption payload into
 * one encoded cue for all outputs.
 */
package extractor

import captions.EncodedCue
import mediautil.SampleBuffer
import mediautil.ValueConsumer

object SeiUtil {
    /**
     * Reads the SEI messages left in the buffer and hands the payload of each registered user data message
     * (type 4, which carries the captions) to every output at timeUs. A message whose size runs past the
     * end ends the reading.
     */
    fun consume(timeUs: Long, buffer: SampleBuffer, outputs: List<ValueConsumer>) {
        // Type and size need a byte each, so a lone trailing byte stays unread.
        while (buffer.bytesLeft() > 1) {
            val type = readValue(buffer)
            val size = readValue(buffer)
            // A -1 from readValue, meaning the size was cut off, stops here too.
            if (size < 0 || size > buffer.bytesLeft()) return
            val next = buffer.position + size
            if (type == 4) {
                // One copy is made, and every output gets the same cue object.
                val cue = EncodedCue(timeUs, buffer.data.copyOfRange(buffer.position, next))
                for (output in outputs) output.accept(cue)
            }
            buffer.setPosition(next)
        }
    }

    /** A value coded as 0xFF bytes, each adding 255, then a last byte; -1 when the buffer ends first. */
    private fun readValue(buffer: SampleBuffer): Int {
        var value = 0
        while (buffer.bytesLeft() > 0) {
            val b = buffer.readUnsignedByte()
            // Example: bytes FF FF 05 give 255 + 255 + 5 = 515.
            value += b
            if (b != 0xFF) return value
        }
        return -1
    }
}
