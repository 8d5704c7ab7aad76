/*
 * IProxyImp subclass for fragments; it only forwards the view to the superclass constructor.
 */
package com.jx.vsgo.base.basemvp;

public class ProxyFragment<V extends BaseView> extends IProxyImp {

    public ProxyFragment(BaseView baseView) {
        super(baseView);
    }
}
