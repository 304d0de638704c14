package player

/** The video decoder's counters; written under its own monitor. */
class DecoderStats
