/*
 * Stand-in for the display's surfaces, as a Robolectric shadow of android.view.SurfaceView
 * (registered in src/test/resources/robolectric.properties): Robolectric's SurfaceView never gets a
 * surface; here, as on a phone, its surface is created once the view is attached to a window, and
 * its holder's callbacks are told so.
 */
package com.tortezo.stubs.host;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }
}
