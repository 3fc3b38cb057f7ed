package com.belbevio.muse.desktop;

/**
 * What TaskExecutor runs tasks through: postSync runs a task on the main thread, postAsync on a
 * background thread. TaskExecutor forwards to a DefaultTaskExecutor.
 */
public abstract class TaskExecutorBase {

    public abstract void postSync(Runnable run);

    public abstract void postAsync(Runnable run);

    /**
     * True when the calling thread is the main thread, which must not be kept busy.
     */
    public abstract boolean isBusy();
}
