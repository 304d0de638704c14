package captions

/** A cue batch in its encoded form, at its start time. */
class EncodedCue(val timeUs: Long, val data: ByteArray)
