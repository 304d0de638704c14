package player

/** A rendered-video event. */
class VideoEvent
