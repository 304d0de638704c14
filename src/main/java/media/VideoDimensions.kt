package media

/** A video size. */
class VideoDimensions
