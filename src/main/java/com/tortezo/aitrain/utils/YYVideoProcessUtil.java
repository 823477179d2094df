/*
 * Fetches a video into the cache and, for AI tutorial requests, transcodes it with FFmpeg,
 * reporting through one static YYVideoProcessListener. downloadAndEncodeVideo tags each request as
 * the URL plus "?timestamp=" and stores that tag in videoUrls[1]. Every later callback compares
 * its own tag with that slot, so work from an earlier request still updates the disk but does not
 * notify. Downloads run on HttpDownloadThread and report to DownloadVideoListener; transcoding
 * runs through FFmpegHandler, whose messages reach mHandler on the main thread. mHandler needs
 * MSG_IDENTIFY first to know which request they belong to. For AI tutorials the download covers
 * progress 0 to 0.5 and encoding 0.5 to 1.0.
 */
package com.tortezo.aitrain.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tortezo.aitrain.ffmpeg.FFmpegHandler;
import com.tortezo.aitrain.ffmpeg.FFmpegUtil;

import java.io.File;

public class YYVideoProcessUtil {
    /**
     * Private message code that hands mHandler the EncodeVideoInfo of the next encode.
     */
    private static final int MSG_IDENTIFY = 12365;
    /**
     * Slot 1 holds the tag of the newest request; callbacks whose tag differs are ignored.
     */
    private static final String[] videoUrls = new String[2];
    private static FileDownloadUtils.HttpDownloadThread httpDownloadThread;
    /**
     * True from the start of an encode until MSG_FINISH, a failed start or stop; a running encode
     * is cancelled before another begins.
     */
    private static boolean isEncodeVideo = false;
    private static YYVideoProcessListener videoProcessListener;
    public interface YYVideoProcessListener {
        default void onProgress(float progress) {
        }

        void onCompleted(String videoFilePath);

        void onFailure(String reason);
    }

    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        int lastTaskProgress = 0;
        EncodeVideoInfo encodeVideoInfo;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case FFmpegHandler.MSG_PROGRESS: {
                    Log.d("Encode Video", "视频编解码完成: " + msg.arg1);

                    // Tracks overall percent; with integer division arg1 = 89 gives 50 + 44 = 94
                    // and arg1 = 90 gives 95, the threshold checked on finish.
                    lastTaskProgress = 50 + msg.arg1 / 2;
                    if(videoProcessListener != null && encodeVideoInfo.identify.equals(videoUrls[1])) {
                        // Maps encode progress onto the second half, e.g. arg1 = 40 reports 0.5 +
                        // 0.2 = 0.7.
                        videoProcessListener.onProgress(0.5f + msg.arg1 * 0.005f);
                    }
                } break;

                case FFmpegHandler.MSG_FINISH: {
                    //是否编解码完成
                    isEncodeVideo = false;
                    // Success needs arg1 of 0 and a last overall progress of at least 95, meaning
                    // the last reported arg1 was 90 or more.
                    if(msg.arg1 == 0 && lastTaskProgress >= 95) {
                        // The copy runs even for a superseded request, so the encoded file still
                        // lands in the cache; in that case the temp output is kept.
                        boolean copySuccess = YYDiskCache.getInstance().copyFile(encodeVideoInfo.outputTempFilePath, encodeVideoInfo.encodeOutFilePath);
                        if(!encodeVideoInfo.identify.equals(videoUrls[1])) {
                            return;
                        }

                        if(videoProcessListener != null) {
                            videoProcessListener.onProgress(1.0f);

                            if(copySuccess) {
                                // The temp output is deleted only after a good copy; if the copy
                                // failed, the listener gets the temp path instead.
                                YYDiskCache.getInstance().deleteFile(encodeVideoInfo.outputTempFilePath);
                                videoProcessListener.onCompleted(encodeVideoInfo.encodeOutFilePath);
                            }
                            else {
                                videoProcessListener.onCompleted(encodeVideoInfo.outputTempFilePath);
                            }
                        }
                    }
                    //若编解码未完成或者失败则直接返回原视频
                    else {
                        // This branch notifies the listener only while identify matches.
                        YYDiskCache.getInstance().deleteFile(encodeVideoInfo.outputTempFilePath);
                        if(videoProcessListener != null && encodeVideoInfo.identify.equals(videoUrls[1])) {
                            videoProcessListener.onCompleted(encodeVideoInfo.videoFilePath);
                        }
                    }
                } break;

                case MSG_IDENTIFY:
                    // Resets progress and records which request the following MSG_PROGRESS and MSG_FINISH
                    // messages belong to.
                    lastTaskProgress = 0;
                    encodeVideoInfo = (EncodeVideoInfo)msg.obj;
                    break;
            }
        }
    };

    /**
     * Given mHandler, whose handleMessage receives the FFmpegHandler MSG_PROGRESS and MSG_FINISH
     * codes.
     */
    private static final FFmpegHandler ffmpegHandler = new FFmpegHandler(mHandler);
    private static DownloadVideoListener downloadVideoListener = new DownloadVideoListener();

    public static void stop() {
        Log.d("YYVideoProcessUtil", "stop");
        // Clearing the listener first silences any callback still in flight; the download and the
        // encode are then cancelled if running.
        videoProcessListener = null;
        if(httpDownloadThread != null && httpDownloadThread.isExecuting()) {
            httpDownloadThread.cancel();
        }
        if(isEncodeVideo) {
            isEncodeVideo = false;
            ffmpegHandler.cancelExecute(true);
        }
    }

    /**
     * 下载并转码视频
     */
    public static void downloadAndEncodeVideo(Context context, String videoUrl, boolean isAiTutorial, YYVideoProcessListener listener) {
        long timestamp = System.currentTimeMillis();
        videoUrls[0] = videoUrl;
        // The millisecond timestamp makes each call's tag unique even for the same URL, so a
        // repeated request supersedes the earlier one.
        videoUrls[1] = videoUrl + "?timestamp=" + timestamp;
        String absoluteVideoUrl = videoUrl + "?timestamp=" + timestamp;
        videoProcessListener = listener;
        // A fresh listener per call keeps an earlier download's callbacks bound to that earlier
        // tag.
        downloadVideoListener = new DownloadVideoListener();
        downloadVideoListener.initDownloadVideoParam(context, absoluteVideoUrl, videoUrl, isAiTutorial);

        boolean existVideo = YYDiskCache.getInstance().isExistFile(context, YYDiskCache.FileType.VIDEO, videoUrl);
        // Cached plain videos complete at once; AI tutorials go on to check for or produce the
        // encoded copy.
        if(existVideo && !isAiTutorial) {
            if(videoProcessListener != null) {
                videoProcessListener.onCompleted(YYDiskCache.getInstance().getFileCachePath(
                        context,
                        YYDiskCache.FileType.VIDEO,
                        videoUrl));
            }
            return;
        }
        else {
            String tempFilePath = YYDiskCache.getInstance().getFileCachePath(context, YYDiskCache.FileType.NONE, videoUrl);
            if(!existVideo) {
                videoProcessListener.onProgress(0);
                // Only one download runs at a time; a newer request cancels the previous one.
                if(httpDownloadThread != null && httpDownloadThread.isExecuting()) {
                    httpDownloadThread.cancel();
                }

                // Downloads into the NONE temp path; onComplete later copies it to the VIDEO path.
                httpDownloadThread = new FileDownloadUtils.HttpDownloadThread(videoUrl, tempFilePath, downloadVideoListener);
                httpDownloadThread.start();
            }
            else {
                String originVideoFilePath = YYDiskCache.getInstance().getFileCachePath(context,
                        YYDiskCache.FileType.VIDEO,
                        videoUrl);
                String encodeVideoFilePath = originVideoFilePath.replace(YYDiskCache.FileType.VIDEO.getExtendName(), YYDiskCache.ENCODE_VIDEO_FILE_SUFFIX);
                // The timestamp keeps each encode's temp output apart, e.g.
                // "<files>/temp/<md5>.temp" becomes "<files>/temp/<md5>_<timestamp>_encode.mp4".
                String encodeVideoTempFilePath = tempFilePath.replace(YYDiskCache.FileType.NONE.getExtendName(), "_" + timestamp + YYDiskCache.ENCODE_VIDEO_FILE_SUFFIX);
                boolean existEncodeVideo = new File(encodeVideoFilePath).exists();
                // The encode starts only while a listener is set.
                if(videoProcessListener != null) {
                    if(existEncodeVideo) {
                        videoProcessListener.onCompleted(encodeVideoFilePath);
                        return;
                    }
                    else {
                        videoProcessListener.onProgress(0.5f);
                        // The request tag is passed as identify so MSG_FINISH can match it against
                        // videoUrls[1].
                        startEncodeVideo(absoluteVideoUrl, originVideoFilePath, encodeVideoFilePath, encodeVideoTempFilePath);
                    }
                }
            }
        }

        Log.d("YYVideoProcessUtil", "downloadAndEncodeVideo");
    }

    private static class EncodeVideoInfo {
        private final String identify;
        private final String videoFilePath;
        private final String encodeOutFilePath;
        private final String outputTempFilePath;

        public EncodeVideoInfo(String identify, String videoFilePath, String encodeOutFilePath, String outputTempFilePath) {
            this.identify = identify;
            this.videoFilePath = videoFilePath;
            this.encodeOutFilePath = encodeOutFilePath;
            this.outputTempFilePath = outputTempFilePath;
        }
    }

    /**
     * 开始转码视频
     * @param videoFilePath
     */
    private static void startEncodeVideo(String identify, String videoFilePath, String encodeOutFilePath, String encodeOutTempFilePath) {
        try {
            // A null command skips transcoding and reports the source file as the result.
            String[] cmd = FFmpegUtil.transformVideo(videoFilePath, encodeOutTempFilePath);
            if(cmd != null) {
                //如果正在转码任务，则先停止转码任务
                if(isEncodeVideo) {
                    ffmpegHandler.cancelExecute(true);
                }

                isEncodeVideo = true;
                EncodeVideoInfo encodeVideoInfo = new EncodeVideoInfo(identify, videoFilePath, encodeOutFilePath, encodeOutTempFilePath);
                // Posted before the command starts, so the handler knows the request before its
                // first progress message; it applies it on the main thread.
                mHandler.obtainMessage(MSG_IDENTIFY, encodeVideoInfo).sendToTarget();
                ffmpegHandler.executeFFmpegCmd(cmd);
            }
            else {
                if(videoProcessListener != null && identify.equalsIgnoreCase(videoUrls[1])) {
                    videoProcessListener.onCompleted(videoFilePath);
                }
            }
        }
        catch (Exception e) {
            // Any failure to start falls back to the untranscoded source, reported only for the
            // current request.
            isEncodeVideo = false;
            Log.d("Encode Video", "Error:" + e.getMessage());
            e.printStackTrace();

            if(videoProcessListener != null && identify.equalsIgnoreCase(videoUrls[1])) {
                videoProcessListener.onCompleted(videoFilePath);
            }
        }
    }

    /**
     * One instance per request; initDownloadVideoParam sets all its fields for that request.
     */
    public static class DownloadVideoListener implements FileDownloadUtils.HttpDownloadListener {
        private Context mContext;
        private String videoUrl;
        private String downloadIdentify;
        private String filePath;
        private String encodeOutFilePath;
        private String encodeOutTempFilePath;
        private boolean isAiTutorial = false;

        public void initDownloadVideoParam(Context context, String identify, String videoUrl, boolean isAiTutorial) {
            mContext = context;
            this.videoUrl = videoUrl;
            downloadIdentify = identify;
            this.isAiTutorial = isAiTutorial;

            // filePath is the final VIDEO cache path; encodeOutFilePath is its "_encode.mp4"
            // sibling.
            filePath = YYDiskCache.getInstance().getFileCachePath(mContext, YYDiskCache.FileType.VIDEO, videoUrl);
            encodeOutFilePath = filePath.replace(YYDiskCache.FileType.VIDEO.getExtendName(), YYDiskCache.ENCODE_VIDEO_FILE_SUFFIX);

            String tempFilePath = YYDiskCache.getInstance().getFileCachePath(mContext, YYDiskCache.FileType.NONE, videoUrl);
            long timestamp = System.currentTimeMillis();
            // Takes its own currentTimeMillis, which may differ from the tag's timestamp, so the
            // temp name does not depend on the tag.
            encodeOutTempFilePath = tempFilePath.replace(YYDiskCache.FileType.NONE.getExtendName(), "_" + timestamp + YYDiskCache.ENCODE_VIDEO_FILE_SUFFIX);
        }

        @Override
        public void onFailure(String errorInfo) {
            // Failure is forwarded only for the current request, and only then is the shared
            // thread reference cleared.
            if(downloadIdentify.equalsIgnoreCase(videoUrls[1])
                    && videoProcessListener != null) {
                videoProcessListener.onFailure(errorInfo);
                httpDownloadThread = null;
            }
        }

        @Override
        public void onProgress(float progress) {
            if(downloadIdentify.equalsIgnoreCase(videoUrls[1])
                    && videoProcessListener != null) {
                // For AI tutorials the download fills the first half, e.g. 0.6 reports 0.3.
                progress = isAiTutorial ? progress * 0.5f : progress;
                videoProcessListener.onProgress(progress);
            }
        }

        @Override
        public void onComplete(String filePath) {
            // Cleared unconditionally, even when this callback belongs to a superseded request.
            httpDownloadThread = null;

            // The path argument is not used; the temp path is rebuilt from videoUrl, matching
            // where downloadAndEncodeVideo told the thread to write.
            String sourceVideoPath = YYDiskCache.getInstance().getFileCachePath(mContext,
                    YYDiskCache.FileType.NONE,
                    videoUrl);
            // The copy and temp cleanup run before the tag check, so even a superseded download
            // leaves the video in the VIDEO cache.
            boolean copySuccessed = YYDiskCache.getInstance().copyFile(sourceVideoPath, this.filePath);

            if(copySuccessed) {
                // Removes the temp file and its "_encode.mp4" sibling in the temp directory.
                YYDiskCache.getInstance().deleteFile(mContext, YYDiskCache.FileType.NONE, videoUrl);
                if(videoProcessListener == null || !downloadIdentify.equalsIgnoreCase(videoUrls[1])) {
                    return;
                }

                if(isAiTutorial) {
                    // Passes the request tag so the encode's messages can be matched to this
                    // request.
                    startEncodeVideo(downloadIdentify, this.filePath, encodeOutFilePath, encodeOutTempFilePath);
                }
                else {
                    videoProcessListener.onCompleted(this.filePath);
                }
            }
            else {
                if(videoProcessListener != null && downloadIdentify.equalsIgnoreCase(videoUrls[1])) {
                    // If the copy failed, the temp download is handed over as the result instead.
                    videoProcessListener.onCompleted(sourceVideoPath);
                }
            }
        }
    }
}
