/*
 * Builds a Toast with the custom toast_view layout, reusing one Toast and one inflated view held
 * in static fields. Each call writes the new text into the shared TextView and returns the Toast
 * without showing it, so the caller must call show().
 */
package com.jx.vsgo.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.vsgo.R;

public class ToastUtil {
    private static Toast mToast;//全局复用同一个Toast，防止生成无数个对象

    public static Toast showToast(Context context, String text) {
        if (mToast == null) {  //第一次进来，Toast为空，要先创建
            //getApplicationContext保证它的上下文是context
            mToast = new Toast(context.getApplicationContext());
        }

        //setView()--------自定义布局，定制Toast样式,<pre>此方法只能为Toast创建一个新布局
        //, setText()文本框只是个View控件我们可以直接new一个TextView，
        // 这样Toast就可以显示你想要的View的组件。

        //先把这个文本框填充到根布局上:,根是null
        if (inflateRoot == null) {
            inflateRoot = View.inflate(context.getApplicationContext(), R.layout.toast_view,null);
        }

        // The view is looked up again on every call; both overloads write into this same TextView.
        TextView textView = inflateRoot.findViewById(R.id.tv_text);
        //设置Toast返回的文本框的内容
        textView.setText(text);

        //setView()--------自定义布局，定制Toast样式,<pre>此方法只能为Toast创建一个新布局
        mToast.setView(inflateRoot);

        // The same Toast object is returned on every call, so text set here also replaces the text
        // of a toast returned earlier.
        return mToast;
    }

    /**
     * It is shared by both overloads and inflated once with the application context, so it keeps
     * no reference to an Activity.
     */
    static View inflateRoot;
    /**
     * Instance method, unlike the String overload. Both inflate the shared view with the
     * application context.
     */
    public Toast showToast(Context context, int resourceId) {
        if (mToast == null) {  //第一次进来，Toast为空，要先创建
            //getApplicationContext保证它的上下文是context
            mToast = new Toast(context.getApplicationContext());
        }

        //setView()--------自定义布局，定制Toast样式,<pre>此方法只能为Toast创建一个新布局
        //, setText()文本框只是个View控件我们可以直接new一个TextView，
        // 这样Toast就可以显示你想要的View的组件。

        //先把这个文本框填充到根布局上:,根是null
        if (inflateRoot == null) {
            inflateRoot = View.inflate(context.getApplicationContext(), R.layout.toast_view, null);
        }

        TextView textView = inflateRoot.findViewById(R.id.tv_text);
        //设置Toast显示的文本框的内容
        String text = context.getResources().getString(resourceId);
        // The string is resolved through the caller's context, but it goes into the shared view
        // like the String overload's text.
        textView.setText(text);

        mToast.setView(inflateRoot);
        return mToast;
    }

}
