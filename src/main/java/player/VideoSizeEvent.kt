package player

import media.VideoDimensions

/** Event 25: the video size changed. */
class VideoSizeEvent(val size: VideoDimensions)
