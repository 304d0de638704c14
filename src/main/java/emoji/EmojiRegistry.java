/*
 * Process-wide emoji state: one instance keeps the load state and waiting listeners beside a
 * read-write lock, and getLoadState reads under the read lock so concurrent readers do not block
 * each other.
 */
package emoji;

import emojiwidget.InitListener;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The emoji state of the process: how far loading got, and who waits for it, under one lock. */
public final class EmojiRegistry {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private static final EmojiRegistry INSTANCE = new EmojiRegistry();

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * InitListener keeps Object equality, so the set drops only the same listener added twice.
     */
    public final Set<InitListener> initCallbacks = new HashSet<>();
    public int loadState = LOAD_STATE_LOADING;

    public static EmojiRegistry get() {
        return INSTANCE;
    }

    public int getLoadState() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }
}
