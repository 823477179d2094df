package com.tortezo.qykf.model.net.base;

/**
 * The request envelope of the other version's API, sent as JSON: client and device fields, the
 * protocol, the session and the call's own fields as a JSON string.
 */
public class RequestBody {

    private String clientId;
    private String clientDeviceType;
    private String protocol;
    private String deviceId;
    private String deviceName;
    private String requestUUID;
    private String secretKey;
    private String sessionId;
    private String paramBodyJsonStr;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientDeviceType(String clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRequestUUID(String requestUUID) {
        this.requestUUID = requestUUID;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setParamBodyJsonStr(String paramBodyJsonStr) {
        this.paramBodyJsonStr = paramBodyJsonStr;
    }
}
