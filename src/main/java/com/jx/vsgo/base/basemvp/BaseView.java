/*
 * Minimal view contract: every MVP view must accept error messages.
 */
package com.jx.vsgo.base.basemvp;

public interface BaseView {

    /**
     * 错误
     */
    public void onErrorView(String err);
}
