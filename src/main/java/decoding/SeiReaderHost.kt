package decoding

import mediautil.ValueConsumer

/** A SEI reader's outputs: each gets the caption data of every SEI message. */
class SeiReaderHost(val outputs: List<ValueConsumer>)
