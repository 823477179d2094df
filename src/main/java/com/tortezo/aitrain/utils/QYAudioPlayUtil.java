/*
 * Keeps a buffer of text and audio clips and feeds them one at a time to a TTSServiceUtil worker,
 * which speaks or plays each clip and reports state changes back through changeVoiceState. A
 * one-second timer drives the queue. Each tick drops finished or cancelled clips and counts down
 * the delay of the front live clip. It then calls playAudioProcess to send that clip, or to cancel
 * it if it has run too long. Buffer edits and clip state changes hold lock, since the timer
 * thread, callers appending clips and the worker's callbacks all touch them.
 */
package com.tortezo.aitrain.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.tortezo.aitrain.ai.bean.QYResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QYAudioPlayUtil {
    /**
     * Created by start and cancelled by stop; it is null while no schedule runs, so repeated start
     * calls do not add a second timer.
     */
    protected Timer timer;
    private final Object lock = new Object();
    private final TTSServiceUtil ttsServiceUtil;
    /**
     * Counts consecutive ticks on which the buffer was empty; any tick that finds clips resets it
     * to 0.
     */
    private int idleTime = 0;
    /**
     * Url of the clip last sent or last reported finished. A front clip whose url differs gets its
     * delay zeroed and is sent at once, while a repeat of this url waits out its own delay.
     */
    private String previousPlayText = "";

    /**
     * Clips in arrival order; only the first one in WAITING, SEND_QUEUE or PLAYING state is timed
     * or sent.
     */
    private final List<QYResource> audioBuffer = new ArrayList<>();

    public QYAudioPlayUtil(Context mContext) {
        ttsServiceUtil = new TTSServiceUtil(mContext);
    }

    public QYAudioPlayUtil(TTSServiceUtil mTTSServiceUtil) {
        ttsServiceUtil = mTTSServiceUtil;
    }

    public TTSServiceUtil getTtsServiceUtil() {
        return ttsServiceUtil;
    }

    private void openTimer() {
        if (timer == null) {
            timer = new Timer();
            // First tick after 100 ms, then one per second, so one unit of delay is about one
            // second; the task runs on the Timer's own thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateFirstAudioDelayTime();
                }
            }, 100, 1000);
        }
    }

    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * ttsServiceUtil.start() is Thread.start, which throws IllegalThreadStateException on a thread
     * already started, so a second call to start throws.
     */
    public void start() {
        openTimer();
        if (ttsServiceUtil != null) {
            ttsServiceUtil.start();
        }
    }

    public void stop() {
        // After stop the worker has released its MediaPlayer and closed its synthesizer, so this
        // instance cannot play again.
        closeTimer();
        synchronized (lock) {
            audioBuffer.clear();
        }
        if (ttsServiceUtil != null) {
            ttsServiceUtil.stopRunning();
        }
    }

    public void pauseAudio() {
        if (ttsServiceUtil != null) {
            ttsServiceUtil.pauseAudio();
        }
    }

    public void resumeAudio() {
        if (ttsServiceUtil != null) {
            ttsServiceUtil.resumeAudio();
        }
    }

    public void updateFirstAudioDelayTime() {
        // On the 11th empty tick in a row previousPlayText is cleared, so a later clip with the
        // same url counts as new and is sent without waiting for its delay.
        if (CollectionUtils.isEmpty(audioBuffer)) {
            idleTime++;
            if (idleTime > 10) previousPlayText = "";
        } else {
            idleTime = 0;
        }
        removeVoiceFromBuffer();
        QYResource aaVoice = getFirstPlayVoice();
        if (aaVoice != null) {
            // The delay keeps counting below zero while the clip is queued or playing;
            // playAudioProcess reads the negative value as elapsed ticks.
            aaVoice.setDelay(aaVoice.getDelay() - 1);
        }
        playAudioProcess();
    }

    public void playAudioProcess() {
        removeVoiceFromBuffer();
        QYResource aaVoice = getFirstPlayVoice();
        if (aaVoice == null) return;
        synchronized (lock) {
            // Example: a new url with delay 5 arrives; the next tick lowers it to 4, this check
            // resets it to 0 and records the url, and the clip is sent immediately. If the url
            // equals previousPlayText the reset is skipped, and the clip waits until its own delay
            // reaches 0.
            if (!previousPlayText.equals(aaVoice.getUrl())) {
                aaVoice.setDelay(0);
                previousPlayText = aaVoice.getUrl();
            }
            if (aaVoice.getState() == TTSServiceUtil.WAITING && aaVoice.getDelay() <= 0) {
                // Marked SEND_QUEUE before the hand-off so later ticks do not send it again; the
                // worker then reports further states through changeVoiceState.
                aaVoice.setState(TTSServiceUtil.SEND_QUEUE);
                if ("text".equals(aaVoice.getType())) {
                    ttsServiceUtil.immediateSpeakText(aaVoice.getUrl(), this::changeVoiceState);
                } else {
                    ttsServiceUtil.immediatePlayAudio(aaVoice.getUrl(), this::changeVoiceState);
                }
            } else if ((aaVoice.getState() == TTSServiceUtil.PLAYING || aaVoice.getState() == TTSServiceUtil.SEND_QUEUE)
                    && aaVoice.getDelay() <= -30 && !ttsServiceUtil.isPaused()) {
                // Reached when delay is -30 or less, about 30 ticks after sending. The countdown
                // continues while paused but no cancel happens then, so a clip resumed past the
                // limit is cancelled on the next tick. Only the buffer entry changes state, and
                // the next pass drops it.
                Log.d("playAudioProcess: ", "CANCELED");
                aaVoice.setState(TTSServiceUtil.CANCELED);
            }
        }
    }

    public QYResource getFirstPlayVoice() {
        synchronized (lock) {
            for (QYResource bean : audioBuffer) {
                // Returns the earliest clip that is waiting, queued or playing, or null when there
                // is none.
                if (bean.getState() == TTSServiceUtil.PLAYING || bean.getState() == TTSServiceUtil.SEND_QUEUE ||
                        bean.getState() == TTSServiceUtil.WAITING) {
                    return bean;
                }
            }
            return null;
        }
    }

    public void appendAudioResource(QYResource audioDto) {
        synchronized (lock) {
            // Rejects null, any type other than "audio" or "text", and an empty url, without
            // adding anything.
            if (audioDto == null || (!"audio".equals(audioDto.getType()) && !"text".equals(audioDto.getType())) || TextUtils.isEmpty(audioDto.getUrl()))
                return;
            QYResource audioDTO = audioDto.copy();
            List<QYResource> removeVoice = new ArrayList<>();
            for (QYResource bean : audioBuffer) {
                // A live clip with the same url makes the new one a duplicate. The new clip is
                // then dropped, along with any removals gathered so far. A finished or cancelled
                // clip with that url is passed over.
                if (audioDTO.getUrl().equals(bean.getUrl())) {
                    if (bean.getState() == TTSServiceUtil.CANCELED || bean.getState() == TTSServiceUtil.PLAY_END) {
                        continue;
                    } else {
                        return;
                    }
                }
                // An IMPORTANT clip evicts every non-IMPORTANT clip that is not PLAYING. Example:
                // buffer [A normal PLAYING, B normal WAITING, C IMPORTANT WAITING]; adding
                // IMPORTANT D removes B and leaves [A, C, D].
                if ("IMPORTANT".equals(audioDTO.getLevel())) {
                    if (!"IMPORTANT".equals(bean.getLevel()) && bean.getState() != TTSServiceUtil.PLAYING) {
                        removeVoice.add(bean);
                    }
                    continue;
                }
                // Otherwise only IGNORE clips that are not PLAYING are evicted, so with the branch
                // above any append removes non-playing IGNORE clips.
                if ("IGNORE".equals(bean.getLevel()) && bean.getState() != TTSServiceUtil.PLAYING) {
                    removeVoice.add(bean);
                }
            }
            // Removal waits until after the loop because removing inside the for-each would throw
            // ConcurrentModificationException.
            audioBuffer.removeAll(removeVoice);
            audioBuffer.add(audioDTO);
        }
    }

    public void removeVoiceFromBuffer() {
        synchronized (lock) {
            List<QYResource> removeVoice = new ArrayList<>();
            for (QYResource bean : audioBuffer) {
                if (bean.getState() == TTSServiceUtil.PLAY_END ||
                        bean.getState() == TTSServiceUtil.CANCELED) {
                    removeVoice.add(bean);
                }
            }
            audioBuffer.removeAll(removeVoice);
        }
    }

    /**
     * Called from the worker with the state it reached; every buffer entry sharing the url gets
     * that state, and a null url is ignored.
     */
    public void changeVoiceState(String url, int type, int state) {
        if (url == null) return;
        synchronized (lock) {
            for (QYResource bean : audioBuffer) {
                // A PLAY_END report records the url, so a new clip with the same url waits out its
                // delay instead of being sent at once; this happens only when the buffer has at
                // least one entry.
                if (state == TTSServiceUtil.PLAY_END) previousPlayText = url;
                if (url.equals(bean.getUrl())) {
                    bean.setState(state);
                    Log.d("changeVoiceState: ", url + " , state: " + state + ", time:" + System.currentTimeMillis());
                }
            }
        }
    }
}
