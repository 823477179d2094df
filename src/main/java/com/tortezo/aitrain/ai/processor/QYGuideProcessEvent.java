/*
 * Maps integer event codes to named guide events, with NONE as the fallback for unknown codes.
 */
package com.tortezo.aitrain.ai.processor;

public enum QYGuideProcessEvent {
    NONE(0),
    UPDATE_LAST_POST(1),
    UPDATE_PROMPT(2),
    UPDATE_COUNT(3),
    UPDATE_ANGLE(4),
    UPDATE_PROCESS(5),
    UPDATE_USE_TIME(6),
    UPDATE_KEEP_TIME(7),
    UPDATE_ERROR_DISPLAY(8),
    CLEAR_ERROR_DISPLAY(9),
    PLAY_AUDIO(10),
    TRAINING_OVER(11),
    TRAINING_TIMEOUT(12),
    SCREEN_SHOOT(13),
    TRAINING_PREPARED(14),
    TRAINING_NO_DETECT_POSE(15)
    ;

    private final int event;

    QYGuideProcessEvent(int event){
        this.event = event;
    }

    /**
     * Scans values() in declaration order for the constant whose code equals event; a code no
     * constant has, such as 99, yields NONE, and so does 0.
     */
    public static QYGuideProcessEvent parse(int event){
        int index = 0;
        QYGuideProcessEvent eventRet = QYGuideProcessEvent.NONE;
        while(index < QYGuideProcessEvent.values().length){
            if(QYGuideProcessEvent.values()[index].event == event){
                eventRet = QYGuideProcessEvent.values()[index];
                break;
            }
            index++;
        }

        return eventRet;
    }
}
