/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A message. sessionId is the other party of the P2P session, as seen by the holder. */
public interface IMMessage {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    /** The sender; null until the message is sent. */
    String getFromAccount();

    String getContent();

    MsgTypeEnum getMsgType();

    /** Milliseconds since the epoch: the send time, or the time given to an empty message. */
    long getTime();

    /** The attachment as JSON (an image: url, w, h, size, ext); null for text. */
    String getAttachStr();
}
