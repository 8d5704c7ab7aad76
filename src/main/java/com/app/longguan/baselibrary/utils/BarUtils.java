/*
 * Static status-bar helpers: light or dark icons through the decor view's system UI flags,
 * background color through window flags, and the bar height read from a system dimension resource.
 * A call below the required API level or with a null window does nothing.
 */
package com.app.longguan.baselibrary.utils;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class BarUtils {

    /**
     * 设置状态栏字体颜色，true 为黑色（亮色模式），false 为白色
     */
    public static void setStatusBarLightMode(Window window, boolean isLightMode) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, and setSystemUiVisibility would not
        // honour it below that.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        // Reads the current flags and toggles only the light bit, so system UI flags set elsewhere
        // survive.
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * 设置状态栏背景颜色
     */
    public static void setStatusBarColor(Window window, int color) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Translucent status has to be cleared and the draws-system-bar-backgrounds flag set,
        // otherwise setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 获取状态栏高度，找不到时为 0
     */
    public static int getStatusBarHeight() {
        // System resources need no Context, so the height comes from the platform dimension and
        // not from a value the app overrides; getIdentifier returns 0 when the name is absent.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
