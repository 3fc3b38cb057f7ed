/*
 * Async tasks run on a pool of two named threads, and sync tasks are posted to a main-looper
 * Handler created on first use. isBusy tells callers whether they are on the main thread.
 */
package com.belbevio.muse.desktop;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TaskExecutor used by default: a small thread pool for async tasks and a Handler on the main
 * looper for sync ones.
 */
public class DefaultTaskExecutor extends TaskExecutorBase {

    private final Object lock = new Object();

    /**
     * With two threads, any further tasks wait in the pool's queue.
     */
    private final ExecutorService asyncExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Names run task_executor_0, task_executor_1, and so on; a thread that replaces a dead
            // one gets the next number.
            thread.setName("task_executor_" + count.getAndIncrement());
            return thread;
        }
    });

    /**
     * volatile, so a thread that sees the field set by the double-checked creation also sees a
     * fully built Handler.
     */
    private volatile Handler mainHandler;

    @Override
    public void postSync(Runnable run) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // The task is always queued, so a call made on the main thread runs it later rather than
        // inline.
        mainHandler.post(run);
    }

    @Override
    public void postAsync(Runnable run) {
        asyncExecutor.execute(run);
    }

    @Override
    public boolean isBusy() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
