/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a date/time
 * picker in a dialog at the bottom of the screen. Each shown column (year, month, day, hours,
 * minutes, seconds) is a framework NumberPicker wheel, kept within the builder's range.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Android-PickerView draws its columns with its own WheelView and, unless set to dialog mode, adds
 * the picker to the activity's decor view. This stub uses framework NumberPicker columns and
 * always shows them in a Dialog.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final View root;
    private final NumberPicker[] columns = new NumberPicker[6];
    /** The chosen value of each column, as Calendar holds it (the month counts from 0). */
    private final int[] values = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        if (builder.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        } else {
            root = new LinearLayout(context);
        }
        int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = containerId != 0 ? root.findViewById(containerId) : null;
        ViewGroup container = found instanceof ViewGroup ? (ViewGroup) found : (ViewGroup) root;

        Calendar start = Calendar.getInstance();
        start.setTime((builder.date != null ? builder.date : Calendar.getInstance()).getTime());
        for (int i = 0; i < 6; i++) {
            values[i] = start.get(FIELDS[i]);
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                values[index] = newVal;
                refresh(index + 1);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, rowsHeight(picker), 1f);
            container.addView(picker, params);
            picker.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            columns[i] = picker;
        }
        refresh(0);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
    }

    /** Three rows, each lineSpacingMultiplier times the text size high. */
    private int rowsHeight(NumberPicker picker) {
        float textSize = 16 * picker.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                textSize = ((EditText) picker.getChildAt(i)).getTextSize();
            }
        }
        return Math.round(3 * textSize * builder.lineSpacingMultiplier);
    }

    /** Sets the range of each column from `from` on, from the columns before it, and keeps each value inside. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            int min = atBound(i, builder.startDate) ? builder.startDate.get(FIELDS[i]) : naturalMin(i);
            int max = atBound(i, builder.endDate) ? builder.endDate.get(FIELDS[i]) : naturalMax(i);
            if (max < min) max = min;
            values[i] = Math.max(min, Math.min(max, values[i]));
            NumberPicker picker = columns[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            String label = builder.labels[i] == null ? "" : builder.labels[i];
            String[] shown = new String[max - min + 1];
            for (int k = 0; k < shown.length; k++) {
                shown[k] = (i == 1 ? min + k + 1 : min + k) + label;
            }
            picker.setDisplayedValues(shown);
            picker.setValue(values[i]);
            picker.setWrapSelectorWheel(false);
        }
    }

    /** Whether every column before i holds the bound's value, so the bound limits column i. */
    private boolean atBound(int i, Calendar bound) {
        if (bound == null) return false;
        for (int j = 0; j < i; j++) {
            if (values[j] != bound.get(FIELDS[j])) return false;
        }
        return true;
    }

    private int naturalMin(int i) {
        if (i == 0) return 1900;
        return i == 2 ? 1 : 0;
    }

    private int naturalMax(int i) {
        switch (i) {
            case 0:
                return 2100;
            case 1:
                return 11;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen time to the builder's OnTimeSelectListener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        if (builder.timeSelectListener != null) {
            // The view passed here is the picker's root. In Android-PickerView it is the view
            // given to show(View), or null when plain show() was used.
            builder.timeSelectListener.onTimeSelect(c.getTime(), root);
        }
    }
}
