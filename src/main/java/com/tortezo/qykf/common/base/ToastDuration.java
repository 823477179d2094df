/*
 * Source-only IntDef that lets lint limit duration ints to Toast.LENGTH_LONG or
 * Toast.LENGTH_SHORT; nothing is checked at runtime.
 */
package com.tortezo.qykf.common.base;

import android.widget.Toast;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Toast.LENGTH_LONG, Toast.LENGTH_SHORT})
@Retention(RetentionPolicy.SOURCE)
public @interface ToastDuration {

}
