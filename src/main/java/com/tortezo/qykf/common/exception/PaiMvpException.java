/*
 * Unchecked error whose message names the given class as needing IView.
 */
package com.tortezo.qykf.common.exception;

public class PaiMvpException extends PaiException {

    public PaiMvpException(Class<?> clazz) {
        super(clazz.getSimpleName() + " 需要实现 IView 接口");
    }
}
