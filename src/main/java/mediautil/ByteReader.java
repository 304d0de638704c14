/*
 * Sequential cursor over a byte array: each read advances position, limit marks where valid data
 * ends, and bytesLeft measures the gap. Multi-byte reads combine unsigned bytes, most significant
 * first.
 */
package mediautil;

import java.util.Arrays;

/** Reads big-endian values from data, from position up to limit. */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Nothing checks limit here or in the reads, so callers must check bytesLeft first.
     */
    public void skipBytes(int count) {
        position += count;
    }

    /** Makes data hold at least capacity bytes, keeping what it holds. */
    public void ensureCapacity(int capacity) {
        if (data.length < capacity) {
            data = Arrays.copyOf(data, capacity);
        }
    }

    public int readUnsignedByte() {
        // & 0xFF turns a stored -1 into 255, keeping results in 0 to 255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedInt24() {
        return readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        // Example: bytes 80 00 00 01 give 0x80000001, a negative int, because the top byte lands
        // in the sign bit.
        return readUnsignedByte() << 24 | readUnsignedInt24();
    }

    /** Four bytes of seven bits each, as ID3 sizes are written. */
    public int readSynchSafeInt() {
        // Example: bytes 00 00 02 01 give (2 << 7) | 1 = 257.
        return readUnsignedByte() << 21 | readUnsignedByte() << 14 | readUnsignedByte() << 7 | readUnsignedByte();
    }
}
