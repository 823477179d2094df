/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Passed to setChattingAccount to say no session is being read. */
    String MSG_CHATTING_ACCOUNT_NONE = "@none";

    /** Marks the session as being read: its unread count becomes and stays 0 until this is changed. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType);

    /** This account's sessions, latest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Up to limit messages of the anchor's session not newer than the anchor, newest first. */
    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear);
}
