package mediacommon;

/** One group of tracks. */
public class TrackGroupEntry {
}
