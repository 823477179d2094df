/*
 * Queues voice prompts, either speech text or audio URLs, and plays them one at a time through
 * TTSServiceUtil. addVoiceToBuffer drops duplicates and evicts lower-priority entries; a
 * one-second timer opened by start() ages the head prompt and runs playAudioProcess to launch or
 * cancel it. The speech service reports progress back through changeVoiceState. The buffer and
 * previousPlayText are only touched under lock, since the timer thread and callers share them.
 */
package com.tortezo.qykf.pose.utils;

import android.util.Log;

import com.tortezo.aitrain.utils.TTSServiceUtil;
import com.tortezo.qykf.App;
import com.tortezo.qykf.pose.model.CurrencyConfigClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 语音状态: 0 等待, 1 就绪, 2 播放中, 3 完成, 4 取消
 * 语音类型: 0 文本合成, 1 音频文件
 */
public class AudioPlayUtil {

    private final Object lock = new Object();
    /**
     * Text or URL of the last prompt started or finished.
     */
    private String previousPlayText = "";

    protected Timer timer;
    private final TTSServiceUtil ttsServiceUtil;

    /**
     * Kept in insertion order; the first entry in state 0, 1 or 2 is the one played.
     */
    private final List<CurrencyConfigClass.VoiceLogicUnit> voicePlayBuffer = new ArrayList<>();

    public AudioPlayUtil() {
        this.ttsServiceUtil = new TTSServiceUtil(App.app);
    }

    public AudioPlayUtil(TTSServiceUtil ttsServiceUtil) {
        this.ttsServiceUtil = ttsServiceUtil;
    }

    public TTSServiceUtil getTtsServiceUtil() {
        return ttsServiceUtil;
    }

    /**
     * 开启定时器
     */
    private void openTimer() {
        if (timer == null) {
            // Created only while null, so repeated start() calls do not stack timers.
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    updateFirstAudioDelayTime();
                }
            };
            // First tick after 100 ms, then each second lowers the head prompt's delay by 1.
            timer.schedule(task, 100, 1000);
        }
    }

    /**
     * 关闭定时器
     */
    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 语音播报开启
     */
    public void start() {
        openTimer();
        if (ttsServiceUtil != null) {
            ttsServiceUtil.start();
        }
    }

    /**
     * 语音播报停止
     */
    public void stop() {
        closeTimer();
        synchronized (lock) {
            // Pending prompts are dropped too.
            voicePlayBuffer.clear();
        }
        if (ttsServiceUtil != null) {
            ttsServiceUtil.stopRunning();
        }
    }

    /**
     * 更新第一个播放的语音延迟
     */
    public void updateFirstAudioDelayTime() {
        removeVoiceFromBuffer();
        CurrencyConfigClass.VoiceLogicUnit voice = getFirstPlayVoice();
        if (voice != null) {
            // Delay is counted in ticks: a positive value holds the prompt back, a negative one
            // counts how long it has run.
            voice.setDelay(voice.getDelay() - 1);
        }
        playAudioProcess();
    }

    /**
     * 语音播报状态控制
     */
    public void playAudioProcess() {
        removeVoiceFromBuffer();
        CurrencyConfigClass.VoiceLogicUnit voice = getFirstPlayVoice();

        if (voice == null) {
            return;
        }
        synchronized (lock) {
            // Checks both fields because previousPlayText holds the text for type 0 and the URL
            // for type 1.
            if (!previousPlayText.equals(voice.getText()) && !previousPlayText.equals(voice.getUrl())) {
                // A new prompt skips its wait: a delay of 5 becomes 0, so it starts on this call.
                voice.setDelay(0);
                previousPlayText = voice.getType() == 0 ? voice.getText() : voice.getUrl();
            }
            // Setting state 1 stops the next tick from sending the same prompt again.
            if (voice.getState() == 0 && voice.getDelay() <= 0) {
                voice.setState(1);
                if (voice.getType() == 0) {
                    ttsServiceUtil.immediateSpeakText(voice.getText(), this::changeVoiceState);
                } else {
                    ttsServiceUtil.immediatePlayAudio(voice.getUrl(), this::changeVoiceState);
                }
            } else if ((voice.getState() == 2 || voice.getState() == 1) && voice.getDelay() <= -30) {
                Log.d("playAudioProcess: ", "CANCELED");
                voice.setState(4);
            }
        }
    }

    /**
     * 返回第一个语音参数信息
     *
     * @return ｛WaitVoice，ReadyVoice，PlayedVoice｝
     */
    public CurrencyConfigClass.VoiceLogicUnit getFirstPlayVoice() {
        synchronized (lock) {
            for (CurrencyConfigClass.VoiceLogicUnit voice : voicePlayBuffer) {
                if (voice.getState() == 2 || voice.getState() == 1 || voice.getState() == 0) {
                    return voice;
                }
            }
            return null;
        }
    }

    /**
     * 在缓冲区中添加语音信息
     */
    public void addVoiceToBuffer(CurrencyConfigClass.VoiceLogicUnit newVoice) {
        synchronized (lock) {
            // Null prompts and prompts missing the field their type plays are not queued.
            if (newVoice == null ||
                    (newVoice.getType() == 0 && newVoice.getText() == null) ||
                    (newVoice.getType() == 1 && newVoice.getUrl() == null)) {
                return;
            }

            List<CurrencyConfigClass.VoiceLogicUnit> willRemovedVoice = new ArrayList<>();
            for (CurrencyConfigClass.VoiceLogicUnit voiceInBuffer : voicePlayBuffer) {
                // Same content already queued: finished or canceled copies are skipped, while a
                // pending or playing one means the new prompt is not added.
                if ((newVoice.getType() == 0 && newVoice.getText().equals(voiceInBuffer.getText())) || (newVoice.getType() == 1 && newVoice.getUrl().equals(voiceInBuffer.getUrl()))) {
                    if (voiceInBuffer.getState() == 4 || voiceInBuffer.getState() == 3) {
                        continue;
                    }
                    return;
                } else if ("IMPORTANT".equals(newVoice.getLevel())) {
                    if ("IMPORTANT".equals(voiceInBuffer.getLevel()) || voiceInBuffer.getState() == 2) {
                        continue;
                    }
                    willRemovedVoice.add(voiceInBuffer);
                } else if ("IGNORE".equals(voiceInBuffer.getLevel())) {
                    if (voiceInBuffer.getState() != 2) {
                        willRemovedVoice.add(voiceInBuffer);
                    }
                }
            }
            // Removed after the loop, as removing while iterating would throw
            // ConcurrentModificationException.
            voicePlayBuffer.removeAll(willRemovedVoice);
            voicePlayBuffer.add(newVoice);
        }
    }

    /*
     * 删除缓存池中已经改变状态的对象
     * */
    public void removeVoiceFromBuffer() {
        synchronized (lock) {
            List<CurrencyConfigClass.VoiceLogicUnit> willRemovedVoice = new ArrayList<>();
            for (CurrencyConfigClass.VoiceLogicUnit voice : voicePlayBuffer) {
                if (voice.getState() == 3 || voice.getState() == 4) {
                    willRemovedVoice.add(voice);
                }
            }
            voicePlayBuffer.removeAll(willRemovedVoice);
        }
    }

    /**
     * Speech-service callback; updates every entry whose text (type 0) or URL (type 1) matches.
     */
    public void changeVoiceState(String voiceText, int type, int newState) {
        if (voiceText == null) {
            return;
        }
        synchronized (lock) {
            for (CurrencyConfigClass.VoiceLogicUnit voice : voicePlayBuffer) {
                if (newState == 3) {
                    // Set inside the loop, so an empty buffer leaves previousPlayText unchanged.
                    previousPlayText = voiceText;
                }
                if ((type == 0 && voiceText.equals(voice.getText())) ||
                        (type == 1 && voiceText.equals(voice.getUrl()))) {
                    voice.setState(newState);
                    Log.d("changeVoiceState: ", voiceText + " , state: " + newState + ", time:" + System.currentTimeMillis());
                }
            }
        }
    }
}
