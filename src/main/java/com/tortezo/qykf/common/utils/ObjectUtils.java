/*
 * Static null-tolerant helpers for equality, hashing, string conversion, comparison and emptiness
 * checks. Emptiness has two senses here: null, or an object implementing IsEmpty whose
 * isFieldsEmpty() returns true.
 */
package com.tortezo.qykf.common.utils;

import com.annimon.stream.Optional;
import com.annimon.stream.function.ToBooleanFunction;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.Comparator;

public class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equal(a, b);
    }

    @SuppressWarnings("all")
    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static String toString(Object obj) {
        return String.valueOf(obj);
    }

    public static String toString(Object obj, String nullDefault) {
        return obj != null ? String.valueOf(obj) : nullDefault;
    }

    public static String toStringOrEmpty(Object obj) {
        return toString(obj, "");
    }

    /**
     * The identity check runs first, so two nulls or the same instance give 0 without calling the
     * comparator, but a single null is still passed to it.
     */
    public static <T> int compare(final T c1, final T c2, Comparator<? super T> comparator) {
        return c1 == c2 ? 0 : comparator.compare(c1, c2);
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static <T> T requireNonNull(T object, String message) {
        return java.util.Objects.requireNonNull(object, message);
    }

    /**
     * Null counts as empty and gives true; otherwise the result is whatever emptyFunction returns
     * for the value.
     */
    public static <T> boolean isNullOrEmpty(final T type, ToBooleanFunction<T> emptyFunction) {
        return Optional.ofNullable(type).mapToBoolean(emptyFunction).orElse(true);
    }

    /**
     * Any non-null object that does not implement IsEmpty is treated as non-empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof IsEmpty) return ((IsEmpty) obj).isFieldsEmpty();
        return false;
    }

    /**
     * Mirrors isEmpty: the Optional is empty for null or for an IsEmpty with empty fields, and
     * holds the value otherwise.
     */
    public static <T> Optional<T> nonEmpty(T obj) {
        return Optional.ofNullable(obj).filter(value -> {
            if (value instanceof IsEmpty) return !((IsEmpty) value).isFieldsEmpty();
            return true;
        });
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean nonNull(Object obj) {
        return obj != null;
    }

}
