package mediasource;

/** A media source that loads in sequence with others. */
public interface SequenceableSource {
}
