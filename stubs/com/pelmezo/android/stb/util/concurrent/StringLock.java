/* Stand-in for the STB util library's StringLock (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.concurrent;

import java.util.HashMap;
import java.util.Map;

/**
 * One lock per string: threads locking the same key (a file path, say) take turns, other keys
 * do not wait. Locks are re-entrant for the holding thread.
 */
public class StringLock {

    private final Map<String, Holder> holders = new HashMap<>();

    private static final class Holder {
        Thread owner;
        int count;
    }

    public void lock(String key) {
        Thread current = Thread.currentThread();
        synchronized (holders) {
            while (true) {
                Holder holder = holders.get(key);
                if (holder == null) {
                    holder = new Holder();
                    holders.put(key, holder);
                }
                if (holder.owner == null || holder.owner == current) {
                    holder.owner = current;
                    holder.count++;
                    return;
                }
                try {
                    holders.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("interrupted while waiting for " + key, e);
                }
            }
        }
    }

    public void unlock(String key) {
        synchronized (holders) {
            Holder holder = holders.get(key);
            if (holder == null || holder.owner != Thread.currentThread()) {
                throw new IllegalMonitorStateException("not holding " + key);
            }
            if (--holder.count == 0) {
                holders.remove(key);
                holders.notifyAll();
            }
        }
    }
}
