/*
 * Sizing helpers for views. A ratio here means height divided by width: resetViewHeight multiplies
 * a width by it, and resetViewWidth divides a height by it. Ratios can be computed and clamped,
 * and applied to a view's layout params, waiting for layout when the known dimension is still
 * zero. The class also finds an ancestor of an exact class and does double arithmetic through
 * BigDecimal.
 */
package com.tortezo.qykf.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import io.reactivex.functions.Action;

import java.math.BigDecimal;

/**
 * des:尺寸工具
 */
public final class ViewUtils {
    /**
     * These constants are meant as the ratio argument, read as height over width by getRatio and
     * the reset methods.
     */
    public static final float MIN_RATIO = 9f / 16f;
    public static final float MAX_RATIO = 1f;
    public static final float RATIO_4_3 = 1.333333f;
    public static final float RATIO_3_2 = 3f / 2f;
    public static final float RATIO_5_3 = 1.666666f;
    public static final float RATIO_3_5 = 3f / 5f;
    public static final float RATIO_3_4 = 3f / 4f;
    public static final float RATIO_AD  = 5f / 4f;

    /**
     * Only the exact class matches. Subclasses of parentClass are passed over and the search keeps
     * climbing, up to the view hierarchy's root: null when no parent matches.
     */
    public static <T extends ViewParent> T findParent(View view, Class<T> parentClass) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }

        if (parent.getClass().equals(parentClass)) {
            return (T) parent;
        } else if (parent instanceof View) {
            return findParent((View) parent, parentClass);
        }
        return null;
    }

    /**
     * 获取宽高比例
     */
    public static float getRatio(int width, int height) {
        // For example, 1080 wide by 1920 high gives about 1.78. A zero or negative dimension falls
        // back to 1, a square.
        if (width > 0 && height > 0) {
            return height * 1.0f / width;
        } else {
            return 1;
        }
    }

    /**
     * 获取宽高比例
     */
    public static float getRatio(int width, int height, float minRatio, float maxRatio) {
        if (minRatio > maxRatio) {
            throw new IllegalArgumentException(
                    "minRatio: " + minRatio + " 必须小于 maxRatio: " + maxRatio);
        }
        // The computed ratio is clamped into the range. For example, 1000x3000 gives 3.0, which
        // becomes 1.0 when maxRatio is 1.
        float ratio = getRatio(width, height);
        if (ratio > maxRatio) {
            return maxRatio;
        }
        if (ratio < minRatio) {
            return minRatio;
        }
        return ratio;
    }

    public static void resetViewHeight(final View view, final float ratio,
                                       final Action action) {
        // The width is read when the runnable runs, so a posted run sees the size after layout.
        // Any exception from the follow-up action is swallowed.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                resetViewHeight(view, ratio, view.getWidth());
                if (action != null) {
                    try {
                        action.run();
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        int width = view.getWidth();
        // A width above zero means the view is already measured. Otherwise the work is posted to
        // run after the view is laid out.
        if (width > 0) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }

    public static void resetViewWidth(final View view, final float ratio,
                                      final Action action) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                resetViewWidth(view, ratio, view.getHeight());
                if (action != null) {
                    try {
                        action.run();
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // This mirrors resetViewHeight: it waits for a nonzero height, then derives the width.
        int height = view.getHeight();
        if (height > 0) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }

    public static void resetViewHeight(View view, int value1, int value2, int value3) {
    }

    public static void resetViewHeight(View view, float ratio, int width) {
        // A ratio of zero or less is replaced by 1, making the view square.
        if (ratio <= 0) {
            ratio = MAX_RATIO;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The result is truncated. For example, width 1080 at ratio 9/16 gives 607.
        int height = (int) (width * ratio);
        // A view without layout params gets new plain params carrying both dimensions; otherwise
        // only the height is changed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
        view.requestLayout();
    }

    public static void resetViewWidth(View view, float ratio, int height) {
        if (ratio <= 0) {
            ratio = MAX_RATIO;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is the height divided by the ratio. For example, height 900 at ratio 3/4 gives
        // 1200.
        int width = (int) (height / ratio);
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * 提供精确的除法运算。 当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString makes each operand the double's shortest decimal form, so 0.1 counts as
        // exactly 0.1. For example, div(1, 3, 2) gives 0.33, and a zero divisor makes BigDecimal
        // throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add(double value1, double value2) {
        // The BigDecimal(double) constructor takes the double's exact binary value, unlike the
        // string form in div. The result is turned back into a double.
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.add(b2).doubleValue();
    }

    public static double multiply(double value1, int value2) {
        // The int factor is widened to a double before conversion, so integer values convert
        // exactly.
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.multiply(b2).doubleValue();
    }

    public static double sub(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * The private constructor prevents instances of this static-only helper.
     */
    private ViewUtils() {
    }
}
