/*
 * Predicate on frame ids; TagDecoder keeps every frame when it has none.
 */
package id3;

/** Chooses the ID3 frames to decode by their id. */
public interface FrameFilter {
    boolean accept(String frameId);
}
