package playback

/** A task with its current state; onChange is told when the state changes. */
class ManagedTask(var state: TaskState?, val onChange: Runnable)
