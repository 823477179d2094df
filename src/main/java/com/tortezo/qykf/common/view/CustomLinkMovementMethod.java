package com.tortezo.qykf.common.view;

import android.text.method.LinkMovementMethod;

/**
 * The shared movement method that makes ClickableSpans in a TextView clickable.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    private static CustomLinkMovementMethod instance;

    public static CustomLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomLinkMovementMethod();
        }
        return instance;
    }
}
