/*
 * Part of the stand-in for the NetEase NIM SDK (the IM service), doing the work locally:
 * this is the service side, static and in memory.
 */
package com.tortezo.stubs.im;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The IM service: accounts, the messages of each P2P session, and each account's recent
 * contacts with unread counts. Clients ({@link ImClient}) log in against it and get its events.
 * Message times are unique and increasing (at least the wall clock).
 */
public final class ImServer {
    public static final int CODE_SUCCESS = 200;
    /** Login with an unknown account or a wrong password. */
    public static final int CODE_AUTH_FAILED = 302;
    /** A request that needs a logged-in account, made while logged out. */
    public static final int CODE_NOT_LOGGED_IN = 403;
    /** A message to an account that isn't registered. */
    public static final int CODE_UNKNOWN_ACCOUNT = 404;

    /** An account's state of one session. */
    private static final class Session {
        ImMessage last;
        int unread;
    }

    private static final Map<String, String> accounts = new HashMap<>();
    /** P2P session key (the two accounts, sorted) -> messages, oldest first. */
    private static final Map<String, List<ImMessage>> messages = new HashMap<>();
    /** owner account -> contact account -> the owner's state of that session. */
    private static final Map<String, Map<String, Session>> recents = new HashMap<>();
    private static final List<ImClient> clients = new ArrayList<>();
    private static long lastTime;

    private ImServer() {
    }

    /** Creates the account, or changes its password. */
    public static synchronized void register(String account, String password) {
        accounts.put(Objects.requireNonNull(account, "account"), password);
    }

    public static synchronized boolean hasAccount(String account) {
        return account != null && accounts.containsKey(account);
    }

    /**
     * Has fromAccount send a text to toAccount, as another client would: stored, counted as unread
     * for toAccount (unless toAccount's client is reading that session), and delivered to the
     * clients logged in as either account. Both accounts must be registered.
     */
    public static synchronized IMMessage send(String fromAccount, String toAccount, String text) {
        if (!hasAccount(fromAccount) || !hasAccount(toAccount)) {
            throw new IllegalArgumentException("unknown IM account: " + (hasAccount(fromAccount) ? toAccount : fromAccount));
        }
        ImMessage message = new ImMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null);
        store(fromAccount, message);
        return message;
    }

    /** The messages between a and b, oldest first, as seen by a (sessionId is b). */
    public static synchronized List<IMMessage> history(String a, String b) {
        Objects.requireNonNull(a, "a");
        Objects.requireNonNull(b, "b");
        List<IMMessage> result = new ArrayList<>();
        for (ImMessage m : messages.getOrDefault(sessionKey(a, b), Collections.emptyList())) {
            result.add(m.withSessionId(b));
        }
        return result;
    }

    /** How many of contact's messages owner hasn't read. */
    public static synchronized int unreadCount(String owner, String contact) {
        Session s = recents.getOrDefault(owner, Collections.emptyMap()).get(contact);
        return s == null ? 0 : s.unread;
    }

    /** Whether a client is logged in as account. */
    public static synchronized boolean isLoggedIn(String account) {
        for (ImClient c : clients) {
            if (account != null && account.equals(c.getAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forgets all messages, recent contacts and unread counts, and ends every client (logged out,
     * observers dropped; the next NIMClient call makes a new one). Accounts stay.
     */
    public static synchronized void reset() {
        messages.clear();
        recents.clear();
        for (ImClient c : clients) {
            c.detached();
        }
        clients.clear();
    }

    // ---- for ImClient

    static synchronized void attach(ImClient client) {
        clients.add(client);
    }

    static synchronized void detach(ImClient client) {
        clients.remove(client);
    }

    static synchronized boolean checkPassword(String account, String password) {
        return account != null && accounts.containsKey(account) && Objects.equals(accounts.get(account), password);
    }

    /** Sends message from fromAccount to its sessionId. */
    static synchronized void store(String fromAccount, ImMessage message) {
        String to = message.getSessionId();
        long now = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = now;
        message.setFromAccount(fromAccount);
        message.setTime(now);
        messages.computeIfAbsent(sessionKey(fromAccount, to), k -> new ArrayList<>()).add(message);

        Session mine = session(fromAccount, to);
        mine.last = message;
        Session theirs = session(to, fromAccount);
        theirs.last = message;
        if (!isChatting(to, fromAccount)) {
            theirs.unread++;
        }
        RecentContact mineView = new ImRecentContact(to, message, mine.unread);
        RecentContact theirView = new ImRecentContact(fromAccount, message.withSessionId(fromAccount), theirs.unread);
        for (ImClient c : clients) {
            String account = c.getAccount();
            if (fromAccount.equals(account)) {
                c.deliverRecentContact(mineView);
            }
            if (to.equals(account)) {
                c.deliverMessage(message.withSessionId(fromAccount));
                c.deliverRecentContact(theirView);
            }
        }
    }

    /** owner reads contact's session: its unread count drops to 0. */
    static synchronized void markRead(ImClient client, String owner, String contact) {
        Session s = recents.getOrDefault(owner, Collections.emptyMap()).get(contact);
        if (s != null && s.unread != 0) {
            s.unread = 0;
            client.deliverRecentContact(new ImRecentContact(contact, s.last.withSessionId(contact), 0));
        }
    }

    static synchronized List<RecentContact> recentContacts(String owner) {
        List<RecentContact> result = new ArrayList<>();
        for (Map.Entry<String, Session> e : recents.getOrDefault(owner, Collections.emptyMap()).entrySet()) {
            result.add(new ImRecentContact(e.getKey(), e.getValue().last.withSessionId(e.getKey()), e.getValue().unread));
        }
        result.sort((x, y) -> Long.compare(y.getTime(), x.getTime()));
        return result;
    }

    /** Up to limit messages of owner's session with anchor's sessionId, not newer than anchor, newest first. */
    static synchronized List<IMMessage> historyBefore(String owner, IMMessage anchor, int limit) {
        String contact = anchor.getSessionId();
        if (contact == null) {
            return new ArrayList<>();
        }
        List<ImMessage> all = messages.getOrDefault(sessionKey(owner, contact), Collections.emptyList());
        List<IMMessage> result = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
            ImMessage m = all.get(i);
            if (m.getTime() <= anchor.getTime() && !m.getUuid().equals(anchor.getUuid())) {
                result.add(m.withSessionId(contact));
            }
        }
        return result;
    }

    private static boolean isChatting(String owner, String contact) {
        for (ImClient c : clients) {
            if (owner.equals(c.getAccount()) && contact.equals(c.getChattingAccount())) {
                return true;
            }
        }
        return false;
    }

    private static Session session(String owner, String contact) {
        return recents.computeIfAbsent(owner, k -> new LinkedHashMap<>()).computeIfAbsent(contact, k -> new Session());
    }

    private static String sessionKey(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "\u0000" + b : b + "\u0000" + a;
    }
}
