/*
 * Per-engine task bookkeeping: tasks move from pending to running, keys map to tasks, and refresh
 * reruns onChange.
 */
package playback

/** The tasks that run on one engine: pending, running and by key. */
class TaskSet(val engine: TaskEngine) {
    val pendingTasks = HashSet<ManagedTask>()
    val runningTasks = HashSet<ManagedTask>()
    val tasksByKey = HashMap<Any?, ManagedTask>()

    /** Tells the task's listener to read its state again. */
    fun refresh(task: ManagedTask) = task.onChange.run()
}
