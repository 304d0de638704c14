/*
 * Walks an ID3v2 tag: decode checks the header, limits the walk to the declared size, skips an
 * extended header, and reads each frame's id and size in its version's layout. frameValue turns
 * kept frames into text or byte copies.
 */
package id3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import mediacommon.MetadataSet;

/** Decodes an ID3v2.2, 2.3 or 2.4 tag into its frames; text frames give their text, others their bytes. */
public final class TagDecoder {
    private static final Charset[] TEXT_ENCODINGS = {
            StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16, StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};

    private final FrameFilter frameFilter;

    public TagDecoder(FrameFilter frameFilter) {
        this.frameFilter = frameFilter;
    }

    /** Returns null when the bytes are no ID3v2 tag of a known version. */
    public MetadataSet decode(byte[] data, int size) {
        int version = data[3];
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3' || version < 2 || version > 4) {
            return null;
        }
        // The synchsafe size excludes the 10-byte header; bytes 00 00 02 01 give 257, so end is
        // 267 unless size is smaller.
        int end = Math.min(size, 10 + synchSafe(data, 6));
        int position = 10;
        // An extended header (flag 0x40) is skipped: version 3 gives its size without those four bytes.
        if (version > 2 && (data[5] & 0x40) != 0) {
            // Version 4 reads the size synchsafe and adds nothing.
            position += version == 3 ? int32(data, position) + 4 : synchSafe(data, position);
        }
        int idLength = version == 2 ? 3 : 4;
        // Version 2 has 3-byte ids and sizes; later versions have 4-byte ids and sizes plus two
        // flag bytes.
        int headerLength = version == 2 ? 6 : 10;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        // A zero byte where an id would start is padding and ends the frames.
        while (position + headerLength <= end && data[position] != 0) {
            String id = new String(data, position, idLength, StandardCharsets.ISO_8859_1);
            int frameSize = version == 2
                    ? (data[position + 3] & 0xFF) << 16 | (data[position + 4] & 0xFF) << 8 | data[position + 5] & 0xFF
                    : version == 3 ? int32(data, position + 4) : synchSafe(data, position + 4);
            int body = position + headerLength;
            // Only a version 3 size with its top bit set comes out negative; a frame past end
            // stops the walk but keeps earlier frames.
            if (frameSize < 0 || body + frameSize > end) {
                break;
            }
            if (frameFilter == null || frameFilter.accept(id)) {
                entries.add(new AbstractMap.SimpleImmutableEntry<>(id, frameValue(id, data, body, frameSize)));
            }
            position = body + frameSize;
        }
        return new MetadataSet(entries);
    }

    private static Object frameValue(String id, byte[] data, int body, int size) {
        // A text frame's first byte indexes TEXT_ENCODINGS; empty frames and codes outside 0 to 3
        // fall back to raw bytes.
        if (id.charAt(0) != 'T' || size < 1 || data[body] < 0 || data[body] > 3) {
            return java.util.Arrays.copyOfRange(data, body, body + size);
        }
        String text = new String(data, body + 1, size - 1, TEXT_ENCODINGS[data[body]]);
        int terminator = text.indexOf('\0');
        // Example: encoding 0 and bytes 'H' 'i' 0 give "Hi", cut at the first NUL.
        return terminator >= 0 ? text.substring(0, terminator) : text;
    }

    private static int synchSafe(byte[] data, int offset) {
        return (data[offset] & 0x7F) << 21 | (data[offset + 1] & 0x7F) << 14 | (data[offset + 2] & 0x7F) << 7 | data[offset + 3] & 0x7F;
    }

    private static int int32(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
    }
}
