/*
 * Part of the stand-in for the NetEase NIM SDK (the IM service), doing the work locally.
 */
package com.tortezo.stubs.im;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** A snapshot of one session in an account's recent-contact list. */
final class ImRecentContact implements RecentContact {
    private final String contactId;
    private final ImMessage last;
    private final int unreadCount;

    ImRecentContact(String contactId, ImMessage last, int unreadCount) {
        this.contactId = contactId;
        this.last = last;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Always P2P in this stub, since only P2P messages get stored, whereas the SDK's contact
        // reports its session's own type.
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public String getContent() {
        return last.getMsgType() == MsgTypeEnum.image ? "[图片]" : last.getContent();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String toString() {
        return "RecentContact{" + contactId + " unread=" + unreadCount + " last=" + last + "}";
    }
}
