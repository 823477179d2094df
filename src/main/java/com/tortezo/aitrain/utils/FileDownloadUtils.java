/*
 * Downloads a URL over HTTP GET into a local file, either blocking on the caller's thread or on a
 * cancellable worker thread that reports through a listener. Both paths request gzip and unwrap
 * the body when the server marks it gzip-encoded. The thread keeps a volatile state field that
 * run, cancel and the read loop share: run moves it from waiting to running, cancel moves it to
 * cancelled, and the download always ends by setting it to completed.
 */
package com.tortezo.aitrain.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class FileDownloadUtils {
    /**
     * Blocks until done and reports nothing; only a 200 response is written to fileCachePath and
     * then handed, with diskCachePath, to YYDiskCache's copyFile.
     */
    public static void downloadFileSync(String fileUrl, String fileCachePath, String diskCachePath) {
        HttpURLConnection httpURLConnection = null;

        try {
            URL url = new URL(fileUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            httpURLConnection.setRequestProperty("Accept-Language", "zh-CN");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            httpURLConnection.connect();
            // Any other status code leaves the target file untouched and skips the copy.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                File targetFile = new File(fileCachePath);
                if (!targetFile.exists() || !targetFile.isFile()) {
                    targetFile.createNewFile();
                }

                try (InputStream inputStream = "gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding())
                        ? new GZIPInputStream(httpURLConnection.getInputStream()) : httpURLConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                    // Reads in 100 KB chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024 * 100];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }
                    fileOutputStream.flush();
                }
                YYDiskCache.getInstance().copyFile(fileCachePath, diskCachePath);
            }
        } catch (Exception e) {
            // 下载失败时静默忽略
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * 下载状态的线程
     */
    public static class HttpDownloadThread extends Thread {
        // 运行状态
        private volatile int state = WAIT;
        // 等待
        private final static int WAIT = 0;
        // 运行
        private final static int RUNNING = 1;
        // 取消
        private final static int CANCELED = 2;
        // 完成
        private final static int COMPLETED = 3;
        /**
         * Volatile so that cancel, called from another thread, sees the connection the worker
         * opened and can disconnect it.
         */
        private volatile HttpURLConnection httpURLConnection;
        private final String fileUrl;
        private final String fileCachePath;
        private final HttpDownloadListener httpDownloadListener;

        public HttpDownloadThread(String fileUrl, String fileCachePath, HttpDownloadListener httpDownloadListener) {
            this.fileUrl = fileUrl;
            this.fileCachePath = fileCachePath;
            this.httpDownloadListener = httpDownloadListener;
        }

        @Override
        public void run() {
            // Must be set before downloading, because the download checks for the running state
            // and stops as soon as it changes.
            state = RUNNING;
            downloadFile(fileUrl, fileCachePath, httpDownloadListener);
        }

        public void cancel() {
            // Only a running download can be cancelled; a waiting, cancelled or completed thread
            // is left as is and gets no onFailure.
            if (state != RUNNING) {
                return;
            }
            state = CANCELED;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (httpDownloadListener != null) {
                httpDownloadListener.onFailure("任务取消");
            }
        }

        /**
         * True while waiting or running, so a thread that has not started yet counts as executing.
         */
        public boolean isExecuting() {
            return (state != CANCELED) && (state != COMPLETED);
        }

        private void downloadFile(String fileUrl, String fileCachePath, HttpDownloadListener listener) {
            // Cleared first so that cancel does not disconnect a connection left over from before.
            httpURLConnection = null;
            try {
                URL url = new URL(fileUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
                httpURLConnection.setRequestProperty("Accept-Language", "zh-CN");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // If cancel ran while waiting for the response, the method returns with no further
                // callback, since cancel already sent onFailure.
                if (state != RUNNING) {
                    return;
                }
                // A non-200 response produces no callback at all; the state still ends as
                // completed.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    File targetFile = new File(fileCachePath);
                    if (!targetFile.exists() || !targetFile.isFile()) {
                        targetFile.createNewFile();
                    }
                    // This is -1 when the server sends no length or a gzip body, so progress
                    // is only reported when the body length is known.
                    boolean gzipped = "gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding());
                    int totalSize = gzipped ? -1 : httpURLConnection.getContentLength();
                    try (InputStream inputStream = gzipped
                            ? new GZIPInputStream(httpURLConnection.getInputStream()) : httpURLConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                        byte[] buffer = new byte[1024 * 100];
                        int bytesRead;
                        int finishedSize = 0;
                        // State is checked before each read, so a cancel stops the loop after at
                        // most one more chunk is written.
                        while (state == RUNNING && (bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                            finishedSize += bytesRead;
                            if (state == RUNNING && listener != null && totalSize > 0) {
                                // Progress is a fraction of the known length: 51200 of 204800
                                // bytes gives 0.25.
                                listener.onProgress(finishedSize * 1.0f / totalSize);
                            }
                        }
                        // With an unknown length the download counts as complete if it was not
                        // cancelled; with a known length, only when every byte arrived, for
                        // example 204800 of 204800 gives 1.0 and onComplete.
                        if (totalSize < 0 ? state == RUNNING : (finishedSize * 1.0f / totalSize) >= 1.0f) {
                            fileOutputStream.flush();
                            if (listener != null) {
                                listener.onComplete(fileCachePath);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (listener != null) {
                    // The message may be null, since an exception's getMessage can return null.
                    listener.onFailure(e.getMessage());
                }
            } finally {
                // Runs on every exit path, so isExecuting turns false after success, failure,
                // cancellation or a non-200 response.
                state = COMPLETED;
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * onProgress gets a fraction from 0 to 1, onComplete the local file path, and onFailure either
     * a cancel notice or an exception message; cancel calls onFailure on the thread that cancels,
     * the others run on the download thread.
     */
    public interface HttpDownloadListener {
        void onProgress(float progress);

        void onComplete(String cachePath);

        void onFailure(String error);
    }
}
