/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A session in the recent-contact list: its last message and its unread count. */
public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** The sender of the last message. */
    String getFromAccount();

    /** The last message's text; "[图片]" for an image. */
    String getContent();

    MsgTypeEnum getMsgType();

    long getTime();

    int getUnreadCount();
}
