package com.tortezo.qykf.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on numbers given as text; an empty or missing number counts as 0.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * a / b rounded half up to scale places, e.g. div("200", "3", 2) = "66.67"; "0" when b is 0.
     */
    public static String div(String a, String b, int scale) {
        BigDecimal divisor = toDecimal(b);
        if (divisor.signum() == 0) {
            return "0";
        }
        return toDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a - b.
     */
    public static double sub(String a, String b) {
        return toDecimal(a).subtract(toDecimal(b)).doubleValue();
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
