/*
 * Callback told when a SequenceableSource is attached to a lifecycle.
 */
package mediasource;

public interface LoadCallback {
    void onAttachedToLifecycle(SequenceableSource source);
}
