package com.tortezo.qykf.common.base;

/**
 * 生命周期事件
 *
 */
public enum PresenterEvent {

  /**
   * 依附到View
   */
  ATTACH,

  /**
   * 与View脱离
   */
  DETACH

}
