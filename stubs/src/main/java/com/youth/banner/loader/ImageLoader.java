/*
 * Stand-in for Banner 1.x's image loader (not served): the type a banner asks to show each
 * picture.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
