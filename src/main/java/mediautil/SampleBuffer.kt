package mediautil

/** A sample's bytes, read with a ByteReader. */
typealias SampleBuffer = ByteReader
