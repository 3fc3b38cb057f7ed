/*
 * Reports a download task's start, progress as percent and bytes, then its end with a path or
 * error message.
 */
package com.belbevio.muse.desktop;

public interface DownloadCallback {

    /**
     * 任务开始
     */
    void onStart();

    /**
     * 成功完成
     */
    void onSuccess(String path);

    /**
     * 进度百分比
     */
    void onProgressPercent(int percent);

    /**
     * 当前已下载Byte数
     */
    void onProgressBytes(long soFar, long total);

    /**
     * 发生错误
     */
    void onError(String message);

}
