/*
 * Tracks open activities on a stack so that the newest live one can be found or finished from
 * anywhere in the process. Activities enter through addActivity and leave only through the
 * finishActivity overloads, which remove an activity before finishing it. Stack extends Vector,
 * whose methods lock the stack itself, so the synchronized blocks here share that lock and keep
 * adds and removes out while a scan runs.
 */
package com.app.longguan.baselibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理打开的 Activity，最后加入的为当前 Activity
 */
public class AppManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AppManager mInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (mInstance == null) {
            synchronized (AppManager.class) {
                if (mInstance == null) {
                    mInstance = new AppManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加 Activity 到栈中
     */
    public void addActivity(Activity activity) {
        // A null activity is ignored, so the stack never holds null, and the scans below rely on
        // that.
        if (activity != null) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 获取当前 Activity（最后加入的、未结束也未销毁的），没有时返回 null
     */
    public Activity currentActivity() {
        synchronized (mActivityStack) {
            // Scans from the top down and skips entries that are finishing or destroyed but still
            // on the stack; for example, [A, B(finishing)] returns A.
            for (int i = mActivityStack.size() - 1; i >= 0; i--) {
                Activity activity = mActivityStack.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * 结束当前 Activity（最后加入的）
     */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    /**
     * 结束指定的 Activity 并移出栈，已结束或已销毁的只移出
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity is removed first, so one that is already finished or destroyed still leaves
        // the stack without finish being called again.
        mActivityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 结束所有指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches are collected under the lock and finished afterwards, because finishActivity
        // removes from the stack and removing during the for-each would throw
        // ConcurrentModificationException. The match needs exact class equality, so subclasses are
        // not finished.
        List<Activity> targets = new ArrayList<>();
        synchronized (mActivityStack) {
            for (Activity activity : mActivityStack) {
                if (activity.getClass().equals(cls)) {
                    targets.add(activity);
                }
            }
        }
        for (Activity activity : targets) {
            finishActivity(activity);
        }
    }
}
