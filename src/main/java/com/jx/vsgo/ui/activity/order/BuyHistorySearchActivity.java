/*
 * Purchase-history search screen whose only action is the clear button, which opens a
 * MessageTipsDialog; the back arrow finishes the activity.
 */
package com.jx.vsgo.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.ui.dialog.MessageTipsDialog;

public class BuyHistorySearchActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView tv_clear;

    @Override
    protected void initView() {
        setBarTile("购买记录");
        setBarLeftImage((v) -> finish());
        tv_clear = findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
    }

    /**
     * Empty; all setup happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_history_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // A new dialog is created on every tap. Its callback's initView leaves the dialog
                // view as laid out, and the cast on show requires mContext to be a
                // FragmentActivity.
                MessageTipsDialog messageTipsDialog = MessageTipsDialog.newInstance();
                messageTipsDialog.setCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {

                    }
                });
                messageTipsDialog.show(((FragmentActivity) mContext));
                break;
        }
    }
}
