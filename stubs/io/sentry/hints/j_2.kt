// Stand-in for the cue encoder: the duration, the cue count and each cue's text, in that order.
package io.sentry.hints

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

object j_2 {
    @JvmStatic
    fun u(durationUs: Long, cues: List<CharSequence>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(durationUs)
            out.writeInt(cues.size)
            cues.forEach { out.writeUTF(it.toString()) }
        }
        return bytes.toByteArray()
    }
}
