/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): lets the caller
 * wire the buttons of its own picker layout (see TimePickerBuilder.setLayoutRes).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** v is the inflated custom layout. */
    void customLayout(View v);
}
