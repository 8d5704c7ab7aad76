/*
 * Stores the running Application in static fields during onCreate, so other code can get the
 * application context or instance without passing a Context, and creates a shared ten-thread pool
 * the first time it is asked for.
 */
package com.app.longguan.baselibrary;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseAppliction extends Application {
    private ExecutorService exec;
    private static Context mCtx;
    private static BaseAppliction appliction;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters return null until onCreate has run.
        mCtx = this;
        appliction = this;

    }


    public static Context getAppConext() {
        return mCtx;
    }

    public static BaseAppliction getInstance() {
        return appliction;
    }

    public ExecutorService getExec() {
        // Once created, the same pool is handed to every later caller.
        if (exec == null) {
            exec = Executors.newFixedThreadPool(10);
        }
        return exec;
    }
}
