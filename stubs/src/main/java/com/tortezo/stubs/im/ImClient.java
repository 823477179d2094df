/*
 * Part of the stand-in for the NetEase NIM SDK (the IM service), doing the work locally.
 */
package com.tortezo.stubs.im;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's IM client (what NIMClient.getService answers for every service): the logged-in
 * account, the session being read, and the observers. The data lives in {@link ImServer}.
 * Callbacks and observer events are posted to the main looper.
 */
public final class ImClient implements AuthService, MsgService, MsgServiceObserve {
    /**
     * A failed login is answered after this long, like a server round trip. The app retries a
     * failed login at once, so an immediate answer would keep the main looper busy for ever.
     */
    public static final long LOGIN_FAILURE_DELAY_MS = 1000;

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private volatile String account;
    private volatile String chattingAccount;
    private volatile boolean attached = true;

    public ImClient() {
        ImServer.attach(this);
    }

    /** Ends this client (a new SDK start replaces it): logged out, observers dropped. */
    public void shutdown() {
        ImServer.detach(this);
        detached();
    }

    void detached() {
        attached = false;
        account = null;
        chattingAccount = null;
        receiveObservers.clear();
        recentObservers.clear();
    }

    public boolean isAttached() {
        return attached;
    }

    /** The logged-in account, or null. */
    public String getAccount() {
        return account;
    }

    String getChattingAccount() {
        return chattingAccount;
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    // ---- AuthService

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (!attached || info == null || !ImServer.checkPassword(info.getAccount(), info.getToken())) {
            return ImFuture.failure(ImServer.CODE_AUTH_FAILED, LOGIN_FAILURE_DELAY_MS);
        }
        account = info.getAccount();
        String chatting = chattingAccount;
        if (chatting != null) {
            ImServer.markRead(this, account, chatting);
        }
        return ImFuture.success(info);
    }

    @Override
    public void logout() {
        account = null;
        chattingAccount = null;
    }

    // ---- MsgService

    @Override
    public void setChattingAccount(String contact, SessionTypeEnum sessionType) {
        if (contact == null || MSG_CHATTING_ACCOUNT_NONE.equals(contact) || sessionType != SessionTypeEnum.P2P) {
            chattingAccount = null;
            return;
        }
        chattingAccount = contact;
        String me = account;
        if (me != null) {
            ImServer.markRead(this, me, contact);
        }
    }

    @Override
    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        // Always false in this stub, so no session counts as stuck to the top, whereas the SDK
        // answers whether that session has been pinned.
        return false;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = account;
        List<RecentContact> result = me == null ? new ArrayList<>() : ImServer.recentContacts(me);
        return ImFuture.success(result);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = account;
        if (me == null) {
            return ImFuture.failure(ImServer.CODE_NOT_LOGGED_IN, 0);
        }
        if (message.getSessionType() != SessionTypeEnum.P2P || !ImServer.hasAccount(message.getSessionId())) {
            return ImFuture.failure(ImServer.CODE_UNKNOWN_ACCOUNT, 0);
        }
        ImServer.store(me, (ImMessage) message);
        return ImFuture.success(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist,
                                                                boolean persistClear) {
        String me = account;
        if (me == null) {
            return ImFuture.failure(ImServer.CODE_NOT_LOGGED_IN, 0);
        }
        // persist and persistClear are ignored here, so pulled messages are never saved to a local
        // store, which the SDK does when persist is true.
        return ImFuture.success(ImServer.historyBefore(me, anchor, limit));
    }

    // ---- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receiveObservers.contains(observer)) {
                receiveObservers.add(observer);
            }
        } else {
            receiveObservers.remove(observer);
        }
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            if (!recentObservers.contains(observer)) {
                recentObservers.add(observer);
            }
        } else {
            recentObservers.remove(observer);
        }
    }

    // ---- events from the server

    void deliverMessage(IMMessage message) {
        notify(receiveObservers, Collections.singletonList(message));
    }

    void deliverRecentContact(RecentContact contact) {
        notify(recentObservers, Collections.singletonList(contact));
    }

    private static <T> void notify(List<Observer<List<T>>> observers, List<T> event) {
        for (Observer<List<T>> observer : observers) {
            post(() -> {
                if (observers.contains(observer)) {
                    observer.onEvent(new ArrayList<>(event));
                }
            }, 0);
        }
    }
}
