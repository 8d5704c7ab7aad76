/*
 * Checks or requests single Android runtime permissions through XXPermissions, in a callback form
 * and a blocking form that returns the outcome directly. The blocking form posts the request to
 * the main thread through a shared main-looper Handler. It then waits on a worker thread until the
 * callback reports an answer. The camera and storage helpers either just check the grant or go
 * through this blocking form.
 */
package com.jx.vsgo.utils;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jx.vsgo.utils.callback.PermissionInterface;

import java.util.List;

public class PermissionUtils {

    private final static Handler handler = new Handler(Looper.getMainLooper());

    //相机权限
    public static Boolean photoPermissions(Context context, Boolean checkOnly) {
        // With checkOnly true, no prompt appears and the current grant state is returned.
        // Otherwise the user may be prompted and the call blocks until an answer arrives.
        if (checkOnly) {
            return XXPermissions.isGranted(context, Manifest.permission.CAMERA);
        } else {
            return applyPermissions(context, Manifest.permission.CAMERA);
        }
    }

    //读取存储权限
    public static Boolean readStoragePermissions(Context context, Boolean checkOnly) {
        if (checkOnly) {
            return XXPermissions.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            return applyPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    //写入存储权限
    public static Boolean writeStoragePermissions(Context context, Boolean checkOnly) {
        if (checkOnly) {
            return XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            return applyPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    //权限检查与申请
    public static Boolean applyPermissions(Context context, String permission) {
        // One-element arrays serve as holders that the lambdas can write to. result stays false if
        // the join is interrupted.
        final Boolean[] result = {false};
        Thread thread = new Thread(() -> {
            final Boolean[] answered = {false};
            PermissionInterface callback = b -> {
                result[0] = b;
                answered[0] = true;
            };

            // The request runs on the main thread, so the caller must not be on the main thread.
            // The caller stays blocked in join until answered is set, and the posted request could
            // not run while the main thread is blocked.
            handler.post(()->{
                applyPermissions(context,callback,permission);
            });

            // Polls every 50 ms. An interrupt ends the worker with a RuntimeException, leaving
            // result unchanged.
            while (!answered[0]) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        try {
            thread.start();
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result[0];

    }

    public static void applyPermissions(Context context, PermissionInterface callback, String permission) {
        // A permission already granted reports true at once, with no prompt.
        if (XXPermissions.isGranted(context, permission)) {
            if (callback != null) {
                callback.resultCallbackListener(true);
            }
        } else {
            XXPermissions.with(context)
                    .permission(permission)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                            // True is reported only when all is set. A denial reports false
                            // through onDenied, and the callback may be null in either case.
                            if (all) {
                                if (callback != null) {
                                    callback.resultCallbackListener(true);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (callback != null) {
                                callback.resultCallbackListener(false);
                            }
                        }
                    });
        }

    }



}
