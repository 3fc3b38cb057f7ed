/*
 * Marks the start and end of a task via two callbacks.
 */
package com.belbevio.muse.desktop;

public interface TaskCallback {

    /**
     * 任务开始
     */
    void onBegin();

    /**
     * 任务完成
     */
    void onEnd();

}
