package extractor

/** A media result handed to an executor holder. */
class MediaResult
