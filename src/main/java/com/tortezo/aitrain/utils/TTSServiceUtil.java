/*
 * A worker thread that speaks text through the Speech SDK synthesizer, or plays audio urls through
 * a MediaPlayer, one queued item at a time. Callers add items with immediateSpeakText or
 * immediatePlayAudio. run takes the head of audioResourceList under lock, marks it PLAYING and
 * hands it to startSpeakText or startAudioPlayer; progress goes back through the most recently
 * passed CallBack. Synthesized speech is cached as MP3 keyed by its text, so a repeat of the same
 * text plays from the file. pauseAudio, resumeAudio and stopRunning steer the loop through
 * isPaused, isRunning and notifyAll on lock.
 */
package com.tortezo.aitrain.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.microsoft.cognitiveservices.speech.OutputFormat;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;

public class TTSServiceUtil extends Thread {
    /**
     * Item states shared with QYAudioPlayUtil; a new item starts at WAITING (0) because int fields
     * default to zero.
     */
    public static final int WAITING = 0;
    public static final int SEND_QUEUE = 1;
    public static final int PLAYING = 2;
    public static final int PLAY_END = 3;
    public static final int CANCELED = 4;

    private static final String YYServiceRegion = "eastus";
    private static final String YYSpeechKey = "YOUR_SPEECH_KEY";
    private static final String YYVoiceName = "Microsoft Server Speech Text to Speech Voice (zh-CN, XiaochenNeural)";

    private final Context mContext;
    private final SpeechSynthesizer speechSynthesizer;
    private final MediaPlayer mMediaPlayer;
    /**
     * Items in arrival order. Only the head is processed; it leaves the queue once PLAY_END or
     * CANCELED, or through startSpeakText after synthesis.
     */
    private final List<QYAudioResource> audioResourceList;
    /**
     * volatile because the player listeners and other threads read it without holding lock.
     */
    private volatile boolean isPaused = false;
    private boolean isRunning = true;
    /**
     * One callback shared by all items; each immediate* call replaces it.
     */
    private CallBack playAudioCallBack;
    /**
     * Applied in the prepared listener each time a clip is prepared.
     */
    private float volume = 1f;
    private final Object lock = new Object();

    public TTSServiceUtil(Context mContext) {
        this.mContext = mContext;

        // 创建语音配置对象
        SpeechConfig config = SpeechConfig.fromSubscription(YYSpeechKey, YYServiceRegion);

        // 设置语音合成音色
        config.setSpeechSynthesisLanguage("zh-CN");
        config.setSpeechSynthesisVoiceName(YYVoiceName);
        config.setOutputFormat(OutputFormat.Simple);
        // MP3 output lets the synthesized audio data be cached and later played by the
        // MediaPlayer.
        config.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Audio24Khz48KBitRateMonoMp3);
        speechSynthesizer = new SpeechSynthesizer(config);

        // 音频资源初始化
        isRunning = true;
        mMediaPlayer = new MediaPlayer();
        audioResourceList = new ArrayList<>();
    }

    /**
     * setRunning 运行写方法
     *
     * @param value boolean
     */
    private void setRunning(boolean value) {
        // Takes lock itself; stopRunning calls this while already holding lock, which works
        // because Java monitors are reentrant.
        synchronized (lock) {
            isRunning = value;
            lock.notifyAll();
        }
    }

    /**
     * getVolume 获取音量
     *
     * @return float 音量
     */
    public float getVolume() {
        return volume;
    }

    /**
     * setVolume 设置音量
     *
     * @param volume 设置音量
     */
    public void setVolume(float volume) {
        this.volume = volume * 0.8f;
        if (mMediaPlayer != null) mMediaPlayer.setVolume(volume, volume);
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * run 播放语音
     */
    @Override
    public void run() {
        // The loop ends once isRunning is false; the notifyAll in setRunning wakes the inner wait
        // so it sees the change.
        while (isRunning) {
            synchronized (lock) {
                try {
                    while (isRunning && (isPaused || audioResourceList.isEmpty())) lock.wait();
                    if (!isRunning) break;
                    QYAudioResource audioResource = audioResourceList.get(0);
                    // Finished heads are removed here, which is how MediaPlayer items leave the
                    // queue, since the completion listener only sets the state.
                    if (audioResource.state == PLAY_END || audioResource.state == CANCELED) {
                        audioResourceList.remove(audioResource);
                        continue;
                    } else if (audioResource.state != WAITING) {
                        // The head is still PLAYING, so the loop checks again every 20 ms until a
                        // listener marks it ended.
                        sleep(20);
                        continue;
                    }
                    audioResource.state = PLAYING;

                    // type 0 is text from immediateSpeakText; 1 is an audio url from
                    // immediatePlayAudio.
                    if (audioResource.type == 0) {
                        startSpeakText(audioResource);
                    } else {
                        startAudioPlayer(audioResource);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * immediateSpeakText 使用TTS创建语音
     *
     * @param url String 文字
     */
    public void immediateSpeakText(String url, CallBack callBack) {
        playAudioCallBack = callBack;
        // An empty url is reported CANCELED at once and is never queued.
        if (url.length() == 0) {
            if (callBack != null) callBack.playAudioBack(url, 0, CANCELED);
            return;
        }
        synchronized (lock) {
            Log.d("playAudio: ", url);
            QYAudioResource audioResource = new QYAudioResource(url, 0);
            audioResourceList.add(audioResource);
            lock.notifyAll();
        }
    }

    /**
     * immediatePlayAudio 播放音频
     *
     * @param url String 音频地址
     */
    public void immediatePlayAudio(String url, CallBack callBack) {
        playAudioCallBack = callBack;
        if (url.length() == 0) {
            if (callBack != null) callBack.playAudioBack(url, 1, CANCELED);
            return;
        }
        synchronized (lock) {
            Log.d("playAudio: ", url);
            QYAudioResource audioResource = new QYAudioResource(url, 1);
            audioResourceList.add(audioResource);
            lock.notifyAll();
        }
    }

    /**
     * startAudioPlayer 播放音频资源
     *
     * @param audioResource QYAudioResource 音频资源
     */
    private void startAudioPlayer(QYAudioResource audioResource) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Both text and audio items check the MP3 cache by resourceId first; an audio item
            // that is not cached is played straight from its url.
            if (YYDiskCache.getInstance().isExistFile(mContext, YYDiskCache.FileType.MP3, audioResource.resourceId)) {
                String path = YYDiskCache.getInstance().getFileCachePath(mContext, YYDiskCache.FileType.MP3, audioResource.resourceId);
                mMediaPlayer.setDataSource(path);
            } else {
                mMediaPlayer.setDataSource(audioResource.resourceId);
            }
            // prepareAsync returns at once. The player starts here when prepared, unless paused in
            // the meantime, in which case resumeAudio starts it.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mMediaPlayer.setVolume(volume, volume);
                if (!isPaused) mMediaPlayer.start();
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                audioResource.state = PLAY_END;
                if (playAudioCallBack != null) {
                    playAudioCallBack.playAudioBack(audioResource.resourceId, audioResource.type, PLAY_END);
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure in reset, setDataSource or prepareAsync ends the item as CANCELED, and run
            // then removes it from the queue.
            audioResource.state = CANCELED;
            if (playAudioCallBack != null) {
                playAudioCallBack.playAudioBack(audioResource.resourceId, audioResource.type, CANCELED);
            }
        }
    }

    private void startSpeakText(QYAudioResource audioResource) {
        if (playAudioCallBack != null) {
            // PLAYING is reported before the cache check, so both the cached-file path and the
            // synthesis path begin with this report.
            playAudioCallBack.playAudioBack(audioResource.resourceId, audioResource.type, PLAYING);
        }
        if (YYDiskCache.getInstance().isExistFile(mContext, YYDiskCache.FileType.MP3, audioResource.resourceId)) {
            startAudioPlayer(audioResource);
        } else {
            // SpeakText blocks until synthesis completes or StopSpeakingAsync cancels it.
            SpeechSynthesisResult result = speechSynthesizer.SpeakText(audioResource.resourceId);
            if (ResultReason.Canceled.equals(result.getReason()) && isPaused) {
                // Stopped by pauseAudio: spoken again on resume.
                audioResource.state = WAITING;
                result.close();
                return;
            }
            // A cancel with no pause counts as a failure: the item is reported CANCELED and
            // removed below.
            if (ResultReason.Canceled.equals(result.getReason())) {
                String cancelDetails = SpeechSynthesisCancellationDetails.fromResult(result).toString();
                if (playAudioCallBack != null) {
                    playAudioCallBack.playAudioBack(audioResource.resourceId, 0, CANCELED);
                }
                Log.d("startSpeakText", "Speech synthesis was canceled: " + cancelDetails + " . Did you pass the correct key/region combination?");
            } else if (ResultReason.SynthesizingAudioCompleted.equals(result.getReason())) {
                Log.d("startSpeakText", "Speech synthesis SPXResultReason_SynthesizingAudioCompleted: " + audioResource.resourceId);
                // Caches the audio under the text, so the next identical text goes through
                // startAudioPlayer instead of synthesis.
                YYDiskCache.getInstance().saveFileBinaryData(mContext, YYDiskCache.FileType.MP3, audioResource.resourceId, result.getAudioData());
                if (playAudioCallBack != null) {
                    playAudioCallBack.playAudioBack(audioResource.resourceId, audioResource.type, PLAY_END);
                }
            } else {
                Log.d("startSpeakText", "Speech synthesis was error");
            }
            result.close();
            // Synthesized items are removed here because their state is never set to PLAY_END; any
            // other result reason also removes the item, with no callback.
            audioResourceList.remove(audioResource);
        }
    }

    /**
     * stopRunning 停止播放
     */
    public void stopRunning() {
        // Stops synthesis before taking the lock, then stops and releases both outputs, clears
        // isRunning and wakes the loop so the thread can leave run.
        speechSynthesizer.StopSpeakingAsync();
        synchronized (lock) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            speechSynthesizer.close();
            // MediaPlayer.release leaves the player unusable, so this worker cannot be started
            // again after stopRunning.
            setRunning(false);
        }
    }

    /**
     * pauseAudio 暂停播放
     */
    public void pauseAudio() {
        // isPaused makes the run loop wait and makes the prepared listener skip start. Synthesis
        // is stopped before taking the lock, since the worker holds it until SpeakText returns.
        isPaused = true;
        speechSynthesizer.StopSpeakingAsync();
        synchronized (lock) {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
        }
    }

    /**
     * resumeAudio 继续播放
     */
    public void resumeAudio() {
        synchronized (lock) {
            isPaused = false;
            QYAudioResource frontVoice = CollectionUtils.isEmpty(audioResourceList) ? null : audioResourceList.get(0);
            // isPlaying here means the player must not be restarted: it is true when there is no
            // player, no head, or a head that is not PLAYING.
            boolean isPlaying = mMediaPlayer == null
                    || frontVoice == null
                    || frontVoice.state != PLAYING;
            // A text head with no cached MP3 was not being played by the MediaPlayer, so start is
            // skipped for it.
            if (!isPlaying
                    && frontVoice.type == 0
                    && !YYDiskCache.getInstance().isExistFile(mContext, YYDiskCache.FileType.MP3, frontVoice.resourceId)) {
                isPlaying = true;
            }
            if (!isPlaying) {
                mMediaPlayer.start();
            }
            // Wakes run, which may be waiting because isPaused was set; a head reset to WAITING by
            // a paused synthesis is then spoken again.
            lock.notifyAll();
        }
    }

    /**
     * Receives the item's text or url, its type (0 text, 1 audio) and the state it reached.
     */
    public interface CallBack {
        void playAudioBack(String url, int type, int state);
    }

    /**
     * state is not final because the worker loop, the player listeners and startSpeakText all
     * update it.
     */
    public static class QYAudioResource {
        private final String resourceId;
        private final int type;
        private int state;

        public QYAudioResource(String resourceId, int type) {
            this.type = type;
            this.resourceId = resourceId;
        }
    }
}
