/*
 * Function2 that passes the current value and continuation to transform unchanged and returns
 * whatever transform returns.
 */
package prefstore;

import kotlin.jvm.functions.Function2;

/** A store update: runs the transform on the current value. */
public final class UpdateBlock implements Function2 {
    private final Function2 transform;

    public UpdateBlock(Function2 transform, Object completion, int kind) {
        this.transform = transform;
    }

    @Override
    public Object invoke(Object current, Object continuation) {
        return transform.invoke(current, continuation);
    }
}
