/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk;

/** Options handed to {@link NIMClient#config}; kept but not needed by the local service. */
public class SDKOptions {
    public String appKey;
    public boolean sessionReadAck;
}
