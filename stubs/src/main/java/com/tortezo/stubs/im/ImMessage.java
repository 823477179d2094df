/*
 * Part of the stand-in for the NetEase NIM SDK (the IM service), doing the work locally.
 */
package com.tortezo.stubs.im;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

/** The message object behind IMMessage. The server fills in sender and time when it is sent. */
public class ImMessage implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final String content;
    private final String attachStr;
    private String fromAccount;
    private long time;

    public ImMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, String attachStr) {
        this(UUID.randomUUID().toString(), sessionId, sessionType, msgType, content, attachStr);
    }

    private ImMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                      String attachStr) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachStr = attachStr;
    }

    /** The same message as seen from the given session id (the other party). */
    ImMessage withSessionId(String otherParty) {
        if (otherParty == null ? sessionId == null : otherParty.equals(sessionId)) {
            return this;
        }
        ImMessage copy = new ImMessage(uuid, otherParty, sessionType, msgType, content, attachStr);
        copy.fromAccount = fromAccount;
        copy.time = time;
        return copy;
    }

    void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getAttachStr() {
        return attachStr;
    }

    @Override
    public String toString() {
        return "IMMessage{" + fromAccount + "->" + sessionId + " " + msgType + " '" + content + "' at " + time + "}";
    }
}
