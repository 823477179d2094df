/*
 * Declares no members; implementing it only tags a class with this type.
 */
package com.tortezo.qykf.common.base;

public interface IShowErrorView {
}
