/*
 * Adds onPrepared, so one listener hears both attachment and preparation of a period.
 */
package mediasource;

/** Told when a period wants to continue loading and when it is prepared. */
public interface PeriodCallback extends LoadCallback {
    void onPrepared(SequenceableSource period);
}
