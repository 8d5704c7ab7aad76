/*
 * Shows a short message in a tips dialog pinned to the top of the current activity, with the title
 * and both buttons hidden so only the text appears. The dialog is created first, its view is
 * filled in through a DialogCallBack, and it is shown only when AppManager reports a current
 * activity. The dialog is returned whether or not it was shown, so the caller can keep it and
 * dismiss it later.
 */
package com.jx.vsgo.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.jx.vsgo.R;

public class GlobalDialog {
    public static TipsTopDialog showDialog(String msg) {
        TipsTopDialog tipsTopDialog=TipsTopDialog.newInstance();
        tipsTopDialog.setCallBak(new DialogCallBack() {
            @Override
            public void initView(View v) {
                TextView tv_dia_title =  v.findViewById(R.id.tv_dia_title);
                TextView tv_dia_content =  v.findViewById(R.id.tv_dia_content);
                TextView tv_dia_cancel =  v.findViewById(R.id.tv_dia_cancel);
                TextView tv_dia_ok =  v.findViewById(R.id.tv_dia_ok);

                // The message goes into the content view, and the title, cancel and ok views are
                // set to GONE; both buttons still dismiss the dialog when clicked.
                tv_dia_content.setText(msg);
                tv_dia_title.setVisibility(View.GONE);
                tv_dia_cancel.setVisibility(View.GONE);
                tv_dia_ok.setVisibility(View.GONE);

                tv_dia_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsTopDialog.dismiss();
                    }
                });

                tv_dia_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsTopDialog.dismiss();
                    }
                });
            }
        });
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity!=null){
            // The current activity must be a FragmentActivity, since any other type fails this
            // cast with ClassCastException.
            tipsTopDialog.show((FragmentActivity) activity);
        }
        return tipsTopDialog;
    }
}
