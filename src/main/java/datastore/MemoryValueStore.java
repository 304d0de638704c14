/*
 * Holds one value in a volatile flow field and applies updates under the store's monitor, so two
 * updates never interleave.
 */
package datastore;

import coroutines.ResumeHandle;
import flows.ValueFlow;
import kotlin.jvm.functions.Function2;

/** Keeps one value in memory; updates run one at a time and show in the flow. */
public final class MemoryValueStore implements ValueStore {
    private final ValueFlow flow;

    public MemoryValueStore(Object initialValue) {
        this.flow = new ValueFlow(initialValue);
    }

    @Override
    public synchronized Object collectWithCallback(Function2 update, ResumeHandle continuation) {
        // If update throws, the stored value stays as it was.
        Object updated = update.invoke(flow.value, continuation);
        flow.value = updated;
        return updated;
    }

    @Override
    public ValueFlow getDelegateFlow() {
        return flow;
    }
}
