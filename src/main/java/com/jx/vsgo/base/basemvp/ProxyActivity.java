/*
 * IProxyImp subclass for activities; it only forwards the view to the superclass constructor.
 */
package com.jx.vsgo.base.basemvp;

public class ProxyActivity<V extends BaseView> extends IProxyImp {

    public ProxyActivity(BaseView baseView) {
        super(baseView);
    }
}
