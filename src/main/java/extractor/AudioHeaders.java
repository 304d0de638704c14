/*
 * Computes an MPEG audio frame's byte length from its header so a reader can step between frames.
 * Sampling rates are the MPEG 1 values halved for MPEG 2 and quartered for MPEG 2.5.
 */
package extractor;

/** MPEG audio frame headers. */
public final class AudioHeaders {
    private static final int[] SAMPLING_RATE_V1 = {44100, 48000, 32000};
    private static final int[] BITRATE_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATE_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATE_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATE_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATE_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    /** The size in bytes of the frame that the four header bytes start, or -1 if they are no valid header. */
    public static int frameSize(int header) {
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        // version: 0 MPEG 2.5, 2 MPEG 2, 3 MPEG 1; layer: 1 III, 2 II, 3 I. Value 1 of either is reserved.
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int samplingRateIndex = (header >>> 10) & 3;
        // Indices 0 and 15 have no table entry, so they are rejected with the reserved values.
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || samplingRateIndex == 3) {
            return -1;
        }
        int samplingRate = SAMPLING_RATE_V1[samplingRateIndex] / (version == 3 ? 1 : version == 2 ? 2 : 4);
        int padding = (header >>> 9) & 1;
        if (layer == 3) {
            int bitrate = (version == 3 ? BITRATE_V1_L1 : BITRATE_V2_L1)[bitrateIndex - 1] * 1000;
            return (12 * bitrate / samplingRate + padding) * 4;
        }
        int bitrate = (version != 3 ? BITRATE_V2 : layer == 2 ? BITRATE_V1_L2 : BITRATE_V1_L3)[bitrateIndex - 1] * 1000;
        // Example: 0xFFFB9064 is MPEG 1 layer III, index 9, 44100 Hz: 144 * 128000 / 44100 = 417
        // bytes, with integer division dropping the rest.
        return (version != 3 && layer == 1 ? 72 : 144) * bitrate / samplingRate + padding;
    }
}
