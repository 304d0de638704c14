package coroutines;

/** The caller waiting on a store update. */
public class ResumeHandle {
}
