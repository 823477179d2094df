/*
 * Marker type with no members, implemented by BasePresenter.
 */
package com.tortezo.qykf.common.base;

public interface IPresenter {

}
