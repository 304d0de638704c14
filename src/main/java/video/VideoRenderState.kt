package video

/** A video renderer's state; size changes go to sizeListener. */
class VideoRenderState(val sizeListener: VideoEventDispatcher)
