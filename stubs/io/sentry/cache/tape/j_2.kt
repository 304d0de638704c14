// Stand-in for the Sentry SDK's queue file: a header (magic, record count), then length-prefixed records.
package io.sentry.cache.tape

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class j_2(private val file: File, private val raf: RandomAccessFile, private val maxElements: Int, legacy: Boolean) : Closeable {
    init {
        // A wrong header, or a record that runs past the end, makes the file unusable.
        records()
    }

    @Synchronized
    fun records(): List<ByteArray> {
        raf.seek(0)
        if (raf.length() < 8 || raf.readInt() != MAGIC) throw IOException("Damaged queue file $file")
        val count = raf.readInt()
        if (count < 0) throw IOException("Damaged queue file $file")
        return List(count) {
            val length = raf.readInt()
            if (length < 0 || raf.filePointer + length > raf.length()) throw IOException("Damaged queue file $file")
            ByteArray(length).also { raf.readFully(it) }
        }
    }

    /** Appends a record; when the file already holds maxElements records the oldest is dropped. */
    @Synchronized
    fun add(record: ByteArray) {
        // Rewrites the whole file on every add and ignores legacy, unlike the SDK's queue file,
        // which appends into a circular buffer behind a versioned or legacy header.
        val kept = records().takeLast(maxElements - 1) + listOf(record)
        raf.setLength(0)
        raf.writeInt(MAGIC)
        raf.writeInt(kept.size)
        kept.forEach {
            raf.writeInt(it.size)
            raf.write(it)
        }
    }

    override fun close() = raf.close()

    companion object {
        private const val MAGIC = 0x51554531

        /** Opens the file, giving a new one the header of an empty queue. */
        @JvmStatic
        fun w(file: File, legacy: Boolean): RandomAccessFile {
            val raf = RandomAccessFile(file, "rwd")
            if (raf.length() == 0L) {
                raf.writeInt(MAGIC)
                raf.writeInt(0)
            }
            return raf
        }
    }
}
