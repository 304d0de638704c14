package media

/** The format of a track. */
class TrackFormat
