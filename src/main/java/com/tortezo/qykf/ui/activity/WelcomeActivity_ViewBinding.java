/*
 * Binds the welcome screen's three ImageView fields to views found by id and clears them again on
 * unbind; a missing id or wrong view type makes construction throw.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    /**
     * Searches the activity window's decor view, so any view in the set content can be found.
     */
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mImageTopLogo = Utils.findRequiredViewAsType(source, R.id.image_top_logo, "field 'mImageTopLogo'", ImageView.class);
        target.mImageBottomLogo = Utils.findRequiredViewAsType(source, R.id.image_bottom_logo, "field 'mImageBottomLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: the first call clears target, and a second call finds it null
        // and throws instead of clearing again.
        WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImage = null;
        target.mImageTopLogo = null;
        target.mImageBottomLogo = null;
    }
}
