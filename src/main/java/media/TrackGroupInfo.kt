package media

/** A group of length tracks. */
class TrackGroupInfo(val length: Int)
