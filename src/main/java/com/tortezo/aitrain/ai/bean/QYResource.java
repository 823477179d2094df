/*
 * Carries one prompt resource (speech text, audio, image or video) with its body side, delay,
 * priority level and video play window, mapped from JSON through Gson names. getSide substitutes
 * ANY when no side is set, copy clones the core fields, and trainingOverResource builds a fixed
 * audio prompt.
 */
package com.tortezo.aitrain.ai.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * QYResource描述一个提示资源
 * 字段说明:
 * -name: 资源名称
 * -side: 资源对应的身体侧 left、right 或 any
 * -type: 所用的资源类型
 * -url: 描述 音频或视频资源网络地址
 * -delay: 延迟时间
 * -level : 提示优先级 IMPORTANT、GUIDE、IGNORE
 */
public class QYResource implements Serializable {
    /**
     * Values for type; SPEECH corresponds to the string "text".
     */
    public static final String SPEECH = "text";
    public static final String AUDIO = "audio";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";

    /**
     * ANY is the side fallback used by getSide; the next three are level values, and LEFT/RIGHT
     * are side values.
     */
    public static final String ANY = "any";
    public static final String IMPORTANT = "IMPORTANT";
    public static final String GUIDE = "GUIDE";
    public static final String IGNORE = "IGNORE";

    public static final String LEFT = "left";
    public static final String RIGHT = "right";

    @SerializedName("name")
    private String name;

    @SerializedName("side")
    private String side;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @SerializedName("delay")
    private int delay;

    @SerializedName("level")
    private String level;

    /**
     * Video play window read from JSON; copy does not carry it over.
     */
    @SerializedName("start_video_time")
    private int startPlayTime;

    @SerializedName("end_video_time")
    private int endPlayTime;

    /**
     * Has no SerializedName, so Gson maps it by its field name; copy leaves it at 0.
     */
    private int state;

    /**
     * delay is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public QYResource(String type, Integer delay, String level, String url) {
        this.type = type;
        this.delay = delay;
        this.level = level;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSide() {
        // A null or empty side reads as ANY.
        return TextUtils.isEmpty(side) ? ANY : side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delayTime) {
        this.delay = delayTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Carries type, delay, level, url, name and side; the start and end play times and state stay
     * at 0 in the copy.
     */
    public QYResource copy() {
        QYResource resource = new QYResource(this.type, this.delay, this.level, this.url);
        resource.setName(this.name);
        resource.setSide(this.side);
        return resource;
    }

    /**
     * Builds a new AUDIO resource on each call, with zero delay, IMPORTANT level and a fixed name.
     */
    public static QYResource trainingOverResource() {
        QYResource resource = new QYResource(AUDIO, 0, IMPORTANT, "http://cdn.example/actions/audios/over.mp3");
        resource.setName("a_over");
        return resource;
    }

    public int getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(int startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public int getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(int endPlayTime) {
        this.endPlayTime = endPlayTime;
    }
}
