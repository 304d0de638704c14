/*
 * Immutable; a null holder means the state belongs to no TaskSet.
 */
package playback

/** A task's state: the action that starts it, the set that holds it and its key. */
class TaskState(val startAction: Runnable, val holder: TaskSet?, private val key: Any?) {
    fun key(): Any? = key
}
