/*
 * A CountDownTimer that drives a TextView; the text the view had at construction is put back in
 * onFinish.
 */
package com.jx.vsgo.base.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：倒计时期间控件显示剩余秒数且不可点击，结束后恢复原来的文字并可再次点击
 */
public class CurrentCountDownTimer extends CountDownTimer {
    private final TextView mTextView;
    private final CharSequence mText;

    public CurrentCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // Captured now, so any text set later, before the timer finishes, is overwritten by this
        // saved value.
        this.mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds up: 59001 ms gives (59001+999)/1000 = 60, shown as "60s", and 1 ms shows "1s", so
        // "0s" never appears.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
