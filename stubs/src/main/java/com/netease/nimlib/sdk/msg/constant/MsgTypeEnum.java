/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk.msg.constant;

/** Message kinds; the app compares name() with "text". undef is the kind of an empty (anchor) message. */
public enum MsgTypeEnum {
    undef,
    text,
    image
}
