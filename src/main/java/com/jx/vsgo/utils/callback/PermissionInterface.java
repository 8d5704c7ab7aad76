/*
 * Its single method gets true when granted, false otherwise.
 */
package com.jx.vsgo.utils.callback;

/**
 * 权限申请结果回调
 */
public interface PermissionInterface {
    void resultCallbackListener(boolean isGranted);
}
