package com.tortezo.qykf.common.utils;

/**
 * An object that can tell ObjectUtils whether its fields hold anything.
 */
public interface IsEmpty {

    boolean isFieldsEmpty();
}
