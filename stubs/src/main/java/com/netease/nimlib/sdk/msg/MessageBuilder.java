/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk.msg;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tortezo.stubs.im.ImMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** A message with no content, used as the anchor of a history query. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        ImMessage message = new ImMessage(sessionId, sessionType, MsgTypeEnum.undef, "", null);
        message.setTime(time);
        return message;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new ImMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    /** The attachment JSON carries the file's file:// URI and its pixel size (0 when unreadable). */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        String name = displayName != null ? displayName : file.getName();
        int dot = name.lastIndexOf('.');
        JSONObject attach = new JSONObject();
        try {
            attach.put("url", Uri.fromFile(file).toString());
            attach.put("w", Math.max(bounds.outWidth, 0));
            attach.put("h", Math.max(bounds.outHeight, 0));
            attach.put("size", file.length());
            attach.put("ext", dot >= 0 ? name.substring(dot + 1) : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ImMessage(sessionId, sessionType, MsgTypeEnum.image, "", attach.toString());
    }
}
