package com.tortezo.qykf.common.download;

/**
 * 下载进度监听，附带完成时的数据回调
 */

public interface DownloadPublishListener extends DownloadListener {
    /**
     * 下载完成
     */
    void onFinishDownload(String id, String type);
}
