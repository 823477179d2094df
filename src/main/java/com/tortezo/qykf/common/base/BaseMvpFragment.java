/*
 * Fragment base for MVP screens. The presenter is created in onAttach after the context is stored
 * and attached with the fragment as its view. onDetach detaches and drops it before the context is
 * cleared.
 */
package com.tortezo.qykf.common.base;

import android.content.Context;

import com.tortezo.qykf.common.exception.PaiMvpException;

public abstract class BaseMvpFragment<V extends IView, P extends BasePresenter<V>> extends BaseFragment {

  protected P presenter;

  @Override
  public void onDetach() {
    if (this.presenter != null) {
      this.presenter.detachView();
    }
    this.presenter = null;
    super.onDetach();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.presenter = createPresenter(context);
    if (presenter != null) {
      if (this instanceof IView) {
        this.presenter.attachView((V) this);
      } else {
        throw new PaiMvpException(getClass());
      }

    }
  }

  protected abstract P createPresenter(Context context);

}
