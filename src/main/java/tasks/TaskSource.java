/*
 * One-shot completion: the synchronized setters let only the first setResult or setException
 * succeed, and any later call throws IllegalStateException. Volatile fields let readers skip the
 * lock. complete is written last, so a reader that sees it true also sees the value.
 */
package tasks;

/** Completes a task once, with a result or an exception. */
public final class TaskSource {
    public volatile boolean complete;
    public volatile Object result;
    public volatile Exception exception;

    public synchronized void setResult(Object result) {
        checkNotComplete();
        this.result = result;
        complete = true;
    }

    public synchronized void setException(Exception exception) {
        checkNotComplete();
        this.exception = exception;
        complete = true;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
