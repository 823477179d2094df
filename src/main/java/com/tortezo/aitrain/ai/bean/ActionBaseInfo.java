package com.tortezo.aitrain.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 动作的基础信息: the background music resource and the lowest app version the template needs.
 */
public class ActionBaseInfo implements Serializable {
    @SerializedName("bgm")
    private String bgm;
    @SerializedName("min_version")
    private String minVersion;

    public String getBgm() {
        return bgm;
    }

    public String getMinVersion() {
        return minVersion;
    }
}
