/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk;

/** A request future the SDK could abort; the app never aborts, so nothing is added. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
