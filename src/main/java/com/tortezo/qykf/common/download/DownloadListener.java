/*
 * Callbacks reporting a download's start, progress, completion and failure cause.
 */
package com.tortezo.qykf.common.download;

public interface DownloadListener {
    void onStartDownload();
    void onProgress(int progress);
    void onFinishDownload();

    void onFail(String cause);
}
