/*
 * Process-wide dispatcher that forwards postSync, postAsync and isBusy to the executor held in
 * current, a DefaultTaskExecutor set at construction. The two static Executors wrap postAsync and
 * postSync, so code that expects a java.util.concurrent.Executor can use the same dispatch.
 */
package com.belbevio.muse.desktop;

import java.util.concurrent.Executor;

public class TaskExecutor extends TaskExecutorBase {

    /**
     * volatile lets the unsynchronized fast path in getInstance see a fully constructed object;
     * the synchronized block with a second null check creates it only once.
     */
    private volatile static TaskExecutor instance;

    private TaskExecutorBase delegate;
    private TaskExecutorBase current;


    private final static Executor sAsyncExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            getInstance().postAsync(command);
        }
    };

    private final static Executor sSyncExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            getInstance().postSync(command);
        }
    };

    private TaskExecutor() {
        delegate = new DefaultTaskExecutor();
        current = delegate;
    }

    public static TaskExecutor getInstance() {

        if(instance != null) return instance;

        synchronized (TaskExecutor.class) {

            if(instance == null) {

                instance = new TaskExecutor();
            }
        }

        return instance;
    }

    @Override
    public void postSync(Runnable run) {

        current.postSync(run);
    }

    @Override
    public void postAsync(Runnable run) {

        current.postAsync(run);
    }

    @Override
    public boolean isBusy() {

        return current.isBusy();
    }

    public static Executor getAsyncExecutor() {

        return sAsyncExecutor;
    }

    public static Executor getSyncExecutor() {

        return sSyncExecutor;
    }
}
