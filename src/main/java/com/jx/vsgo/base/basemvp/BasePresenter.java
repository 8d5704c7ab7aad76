/*
 * Presenter contract: attach a typed view, then detach it again.
 */
package com.jx.vsgo.base.basemvp;

public interface BasePresenter<T extends BaseView> {

    public void attach(T t);

    public void detach();

}
