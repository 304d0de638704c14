/*
 * Reads ahead over a fixed byte array by moving only a peek cursor.
 */
package extractor

import java.io.EOFException

/**
 * Input that can be read ahead without being consumed. Peeking moves only the peek position; resetPeek
 * brings it back to the read position, which is the start here. Reading past the end throws EOFException.
 */
class PeekableInput(private val data: ByteArray) {
    var peekPosition = 0
        private set

    fun peekFully(target: ByteArray, offset: Int, length: Int) {
        // Checked before copying, so on EOFException the target and peekPosition stay unchanged:
        // with 10 bytes and position 8, a 3-byte peek throws.
        if (peekPosition + length > data.size) throw EOFException()
        System.arraycopy(data, peekPosition, target, offset, length)
        peekPosition += length
    }

    fun advancePeek(length: Int) = peekFully(ByteArray(length), 0, length)

    fun resetPeek() {
        peekPosition = 0
    }
}
