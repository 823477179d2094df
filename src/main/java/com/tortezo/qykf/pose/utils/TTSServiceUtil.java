/*
 * Plays spoken text and audio files one at a time on its own thread. immediateSpeakText and
 * immediatePlayAudio append items to a shared list under lock and wake run. run takes the head
 * item, marks it playing and either speaks it or hands it to MediaPlayer, and finished or
 * cancelled items are removed on later passes. Text is synthesized with the Speech SDK and its PCM
 * is cached under an MD5 of the text, so repeated text replays from disk through an AudioTrack
 * whose end marker calls onMarkerReached. The thread must be started for queued items to play, and
 * stopRunning ends it and releases the players.
 */
package com.tortezo.qykf.pose.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.OutputFormat;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;

public class TTSServiceUtil extends Thread implements AudioTrack.OnPlaybackPositionUpdateListener {
    /**
     * Receives the item's text or path, its type (0 text, 1 audio file) and one of the state
     * constants.
     */
    public interface CallBack {
        void playAudioBack(String text, int type, int state);
    }

    public static class QYAudioResource {
        /**
         * 0 means resourceId is text to synthesize; any other value means it is a path or URI
         * passed to MediaPlayer.
         */
        private final int type;
        private final String resourceId;
        private int state;  //0-空闲 1- 已发送给server 2- 播放中 3- 播放结束 4- 播放失败
        public QYAudioResource(String resourceId, int type) {
            this.type = type;
            this.resourceId = resourceId;
        }
    }

    public static final int WAITING = 0;
    public static final int SEND_QUEUE = 1;
    public static final int PLAYING = 2;
    public static final int PLAY_END = 3;
    public static final int CANCELED = 4;
    private static final String YYSpeechKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private static final String YYOutPutFormat = "audio-24khz-48kbitrate-mono-mp3";
    private static final String YYServiceRegion = "eastus";
    private static final String YYVoiceName = "Microsoft Server Speech Text to Speech Voice (zh-CN, XiaoxiaoNeural)";


    private final SpeechSynthesizer speechSynthesizer;
    private boolean isRunning = true;
    /**
     * Set only while a cached clip plays; onMarkerReached clears it and stopRunning stops it if
     * present.
     */
    private AudioTrack audioTrack = null;
    /**
     * One callback for all items; every enqueue call replaces it, so earlier items report to the
     * latest caller's callback.
     */
    private CallBack playAudioCallBack;
    /**
     * Guards audioResourceList and isRunning; run holds it through each dispatch, including
     * blocking synthesis and MediaPlayer preparation.
     */
    private final Object lock = new Object();
    /**
     * Arrival-order queue; an item leaves once run sees PLAY_END or CANCELED, or when
     * startSpeakText removes it after synthesis.
     */
    private List<QYAudioResource> audioResourceList;
    private final MediaPlayer mMediaPlayer;


    public TTSServiceUtil() {
        SpeechConfig speechConfig = SpeechConfig.fromSubscription(YYSpeechKey, YYServiceRegion);
        speechConfig.setSpeechSynthesisLanguage("zh-CN");
        speechConfig.setSpeechSynthesisVoiceName(YYVoiceName);
        speechConfig.setOutputFormat(OutputFormat.Simple);
        // Raw 48 kHz 16-bit PCM matches the sample rate and encoding of the AudioTrack used for
        // cached replay, so saved bytes can be written straight to the track.
        speechConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw48Khz16BitMonoPcm);

        speechSynthesizer = new SpeechSynthesizer(speechConfig);
        isRunning = true;
        mMediaPlayer = new MediaPlayer();
        audioResourceList = new ArrayList<>();
    }

    private void setRunning(boolean running) {
        synchronized (lock) {
            isRunning = running;
        }
    }

    /**
     * Single consumer that handles only the head item; an item that is neither WAITING nor
     * finished is still playing, so the loop polls every 100 ms until a listener marks it PLAY_END
     * or CANCELED.
     */
    @Override
    public void run() {
        while (isRunning) {
            synchronized (lock) {
                try {
                    if (!isRunning) {
                        break;
                    }
                    if (audioResourceList.isEmpty()) {
                        // wait releases lock until an enqueue or stopRunning calls notifyAll; the
                        // loop then rechecks isRunning and the list.
                        lock.wait();
                        continue;
                    }
                    QYAudioResource sentence = audioResourceList.get(0);
                    if (sentence.state == CANCELED ||
                            sentence.state == PLAY_END) {
                        audioResourceList.remove(sentence);
                        continue;
                    }else if (sentence.state != WAITING) {
                        // sleep keeps holding lock, so enqueue calls and onMarkerReached wait out
                        // each 100 ms poll.
                        sleep(100);
                        continue;
                    } else {
                        // Marked before dispatch so the next pass treats the item as in progress
                        // rather than starting it again.
                        sentence.state = PLAYING;
                    }
                    if (sentence.type == 0){
                        startSpeakText(sentence);
                    }else{
                        startAudioPlayer(sentence);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty text is never queued: the callback gets CANCELED at once with type 0.
     */
    public void immediateSpeakText(String sentence, CallBack cb) {
        playAudioCallBack = cb;
        if (sentence.length() == 0){
            if (playAudioCallBack != null) {
                playAudioCallBack.playAudioBack(sentence, 0, CANCELED);
            }
            return;
        }
        synchronized (lock) {
            Log.d("playAudio: ", sentence);
            QYAudioResource obj = new QYAudioResource(sentence, 0);
            audioResourceList.add(obj);
            lock.notifyAll();
        }
    }

    /**
     * Same flow as immediateSpeakText but queues a file path with type 1.
     */
    public void immediatePlayAudio(String path, CallBack cb) {
        playAudioCallBack = cb;
        if (path.length() == 0){
            if (playAudioCallBack != null) {
                playAudioCallBack.playAudioBack(path, 1, CANCELED);
            }
            return;
        }
        synchronized (lock) {
            Log.d("playAudio: ", path);
            QYAudioResource obj = new QYAudioResource(path, 1);
            audioResourceList.add(obj);
            lock.notifyAll();
        }
    }

    /**
     * prepare() is synchronous, so a slow source blocks the run thread while it holds lock; any
     * exception marks the item CANCELED and run drops it on its next pass.
     */
    private void startAudioPlayer(QYAudioResource obj) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(obj.resourceId);
            mMediaPlayer.prepare();
            mMediaPlayer.start();

            // PLAY_END lets run remove the item; until then it stays at the head and holds back
            // later items.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                obj.state = PLAY_END;
                if (playAudioCallBack != null) {
                    playAudioCallBack.playAudioBack(obj.resourceId, obj.type, PLAY_END);
                }
            });
        }catch (Exception ignored){
            obj.state = CANCELED;
            if (playAudioCallBack != null) {
                playAudioCallBack.playAudioBack(obj.resourceId, obj.type, CANCELED);
            }
        }
    }

    /**
     * The cached path returns early and leaves the item at the head in PLAYING until
     * onMarkerReached; the synthesis path blocks until SpeakText returns and removes the item
     * itself.
     */
    private void startSpeakText(QYAudioResource obj) {

        if (playAudioCallBack != null) {
            playAudioCallBack.playAudioBack(obj.resourceId, obj.type, PLAYING);
        }

        // Identical sentences map to one MD5 key and so share one cached clip.
        String fileId = MD5Utils.stringToMD5(obj.resourceId);
        if (YYDiskCache.getInstance().isExistAudioFileForKey(fileId)){
            Log.d("startSpeakText", "查找到语音缓存文件 Start:" + System.currentTimeMillis());
            byte[] audioData = YYDiskCache.getInstance().getAudioCacheData(fileId);
            if (audioData.length > 0){
                Log.d("startSpeakText", "查找到语音缓存文件 End:" + System.currentTimeMillis());

                AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(48000).build();
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                int bufferSize = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_DEFAULT, audioFormat.getEncoding());
                // 16-bit mono PCM has two bytes per frame, so the marker at length/2 is the last
                // frame, e.g. 96000 bytes gives 48000 frames, one second at 48 kHz.
                int cout = audioData.length / 2;
                int mark = cout;
                // MODE_STATIC needs the whole clip written before play(), so the track's buffer is
                // sized to the data length.
                audioTrack = new AudioTrack(audioAttributes, audioFormat, audioData.length, AudioTrack.MODE_STATIC, AudioManager.AUDIO_SESSION_ID_GENERATE);
                audioTrack.write(audioData, 0, audioData.length);
                audioTrack.setNotificationMarkerPosition(mark);
                audioTrack.setPlaybackPositionUpdateListener(this);
                audioTrack.play();
                return;
            }
        }
        SpeechSynthesisResult speechSynthesisResult = speechSynthesizer.SpeakText(obj.resourceId);

        if (ResultReason.Canceled.equals(speechSynthesisResult.getReason())) {
            SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(speechSynthesisResult);
            String errorDetails = cancellation.toString();
            if (playAudioCallBack != null) {
                playAudioCallBack.playAudioBack(obj.resourceId, 0, CANCELED);
            }
            Log.d("startSpeakText", "Speech synthesis was canceled: " + errorDetails + " . Did you pass the correct key/region combination?");

        } else if (ResultReason.SynthesizingAudioCompleted.equals(speechSynthesisResult.getReason())) {
            Log.d("startSpeakText", "Speech synthesis SPXResultReason_SynthesizingAudioCompleted: " + obj.resourceId);
            // Only completed results are cached, so text whose synthesis was cancelled is
            // requested from the service again next time.
            YYDiskCache.getInstance().saveAudioData(speechSynthesisResult.getAudioData(), fileId);
            if (playAudioCallBack != null) {
                playAudioCallBack.playAudioBack(obj.resourceId, obj.type, PLAY_END);
            }
        }else{
            Log.d("startSpeakText", "Speech synthesis was error");
        }
        speechSynthesisResult.close();
        // Removes the item whatever the result, so a cancelled or failed synthesis is not retried.
        audioResourceList.remove(obj);
    }

    /**
     * notifyAll wakes a waiting run so it sees isRunning false and exits; the synthesizer and
     * MediaPlayer are closed here, so the object cannot be reused afterwards.
     */
    public void stopRunning() {
        synchronized (lock) {
            isRunning = false;
            if (audioTrack != null){
                audioTrack.stop();
            }
            speechSynthesizer.StopSpeakingAsync();
            speechSynthesizer.close();
            mMediaPlayer.release();
            lock.notifyAll();
        }
        setRunning(false);
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        Log.d("TextToSpeech", "onMarkerReached");
        track.stop();
        track.release();
        QYAudioResource obj;
        synchronized (lock) {
            audioTrack = null;
            obj = audioResourceList.get(0);
            obj.state = PLAY_END;
        }
        if (playAudioCallBack != null) {
            playAudioCallBack.playAudioBack(obj.resourceId, obj.type, PLAY_END);
        }
        Log.d("startSpeakText", "播放语音缓存文件 End:" + System.currentTimeMillis());
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
    }

}
