/*
 * Shows a tips dialog from its layout on a transparent window. Both buttons only dismiss it, so
 * the dialog reports no choice back to its caller.
 */
package com.jx.vsgo.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.app.longguan.baselibrary.dialog.BaseDialog;
import com.jx.vsgo.R;

/**
 * 提示弹窗，取消和确定按钮都关闭弹窗
 */
public class MessageTipsDialog extends BaseDialog {
    public static MessageTipsDialog newInstance() {
        Bundle args = new Bundle();
        MessageTipsDialog fragment = new MessageTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View contentView) {
        // A single listener serves both buttons, so cancel and confirm behave the same. If the
        // layout lacked either id, findViewById would return null and setOnClickListener would
        // throw.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        contentView.findViewById(R.id.tv_dia_cancel).setOnClickListener(dismiss);
        contentView.findViewById(R.id.tv_dia_ok).setOnClickListener(dismiss);
    }

    @Override
    public void setConfig() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_result_dialog;
    }
}
