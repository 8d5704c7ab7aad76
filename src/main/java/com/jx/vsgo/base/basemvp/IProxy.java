/*
 * Contract for objects that bind and unbind presenters for a view.
 */
package com.jx.vsgo.base.basemvp;

public interface IProxy {

    public void bindPresenter();

    public void unBindPresenter();

}
