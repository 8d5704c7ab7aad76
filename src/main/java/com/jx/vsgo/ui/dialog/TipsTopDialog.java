/*
 * Defines the tips dialog that GlobalDialog shows. newInstance creates it with an empty argument
 * bundle, getLayoutId supplies the dialog_tips layout, and setConfig reshapes its window through
 * the BaseDialog hooks.
 */
package com.jx.vsgo.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.app.longguan.baselibrary.dialog.BaseDialog;
import com.jx.vsgo.R;

public class TipsTopDialog extends BaseDialog {
    public static TipsTopDialog newInstance() {
        Bundle args = new Bundle();
        TipsTopDialog fragment = new TipsTopDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero decor padding and a transparent background make the layout span the full screen
        // width. It sits at the top edge and is only as tall as its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.gravity = Gravity.TOP;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips;
    }


}
