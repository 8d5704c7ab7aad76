/*
 * Shows the first-run dialog from its own layout and is created with an empty argument bundle.
 * setConfig makes the window background transparent, so only what the layout itself draws is
 * visible.
 */
package com.jx.vsgo.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.app.longguan.baselibrary.dialog.BaseDialog;
import com.jx.vsgo.R;

/**
 * 首次进入应用的隐私政策弹窗，按钮由调用方通过 DialogCallBack 设置
 */
public class FirstIntoDialog extends BaseDialog {
    public static FirstIntoDialog newInstance() {
        Bundle args = new Bundle();
        FirstIntoDialog fragment = new FirstIntoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_into_app;
    }
}
