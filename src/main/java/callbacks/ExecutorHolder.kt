/*
 * Each result becomes one TaskRunner task for the consumer, queued on the executor, which decides
 * the thread and when it runs.
 */
package callbacks

import app.dispatch.TaskRunner
import extractor.MediaResult
import mediautil.ValueConsumer
import java.util.concurrent.Executor

/** Hands each media result to the consumer on the holder's executor. */
class ExecutorHolder(private val executor: Executor, private val consumer: ValueConsumer) {
    fun handleResult(result: MediaResult) {
        executor.execute(TaskRunner(consumer, 1, result))
    }
}
