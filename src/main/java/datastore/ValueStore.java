/*
 * A store updated by applying a function to its value and read through a flow.
 */
package datastore;

import coroutines.ResumeHandle;
import flows.ValueFlow;
import kotlin.jvm.functions.Function2;

public interface ValueStore {
    /** Applies the update to the stored value and returns the new one. */
    Object collectWithCallback(Function2 update, ResumeHandle continuation);

    ValueFlow getDelegateFlow();
}
