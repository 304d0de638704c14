package analytics

/** An analytics event without data. */
class SimpleEvent(kind: Int)
