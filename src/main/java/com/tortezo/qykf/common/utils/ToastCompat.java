package com.tortezo.qykf.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast PaiToast shows, with its own view.
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }
}
