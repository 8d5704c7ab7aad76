/*
 * A non-cancelable loading dialog with a progress bar and text, closed by one handler runnable on
 * the main thread. show can schedule an automatic close after setShowTime milliseconds.
 * loadSuccess and loadFailed swap the progress bar for a result text and reschedule the close one
 * second later, replacing any earlier schedule. close cancels the pending runnable and dismisses
 * the dialog; set the text and show time before calling show.
 */
package com.jx.vsgo.base.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jx.vsgo.R;

/**
 * 加载圈：显示加载文字，超过显示时长后自动关闭；加载成功或失败时提示后关闭
 */
public class LoadingDialog {
    /**
     * Milliseconds a result text stays visible before the dialog closes.
     */
    private static final long RESULT_SHOW_TIME = 1000;
    private final Dialog mLoadingDialog;
    private final TextView mLoadingText;
    private final ProgressBar mProgress;
    /**
     * Bound to the main looper, so a close runs on the UI thread whichever thread scheduled it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };
    /**
     * 0, the default, means there is no automatic close.
     */
    private long mShowTime;
    /**
     * When true, loadSuccess shows a success text first; closeSuccessAnim turns this off for good.
     */
    private boolean mSuccessAnim = true;

    public LoadingDialog(Context context) {
        View view = View.inflate(context, R.layout.loading_dialog_view, null);
        mLoadingText = view.findViewById(R.id.loading_text);
        mProgress = view.findViewById(R.id.progress);
        mLoadingDialog = new Dialog(context, R.style.loading_dialog);
        // The back key and outside taps do not dismiss the dialog; only close and the timers do.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setContentView(view);
    }

    public Dialog getmLoadingDialog() {
        return mLoadingDialog;
    }

    public LoadingDialog setShowTime(long showTime) {
        this.mShowTime = showTime;
        return this;
    }

    public LoadingDialog setLoadingText(String text) {
        mLoadingText.setText(text);
        return this;
    }

    public void show() {
        mLoadingDialog.show();
        if (mShowTime > 0) {
            // Removing first makes a repeated show restart the countdown instead of stacking two
            // closes.
            mHandler.removeCallbacks(mCloseRunnable);
            mHandler.postDelayed(mCloseRunnable, mShowTime);
        }
    }

    public void close() {
        // Cancels any pending close so that it cannot run later against a dialog that has been
        // shown again.
        mHandler.removeCallbacks(mCloseRunnable);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 关闭成功提示，loadSuccess 直接关闭
     */
    public void closeSuccessAnim() {
        mSuccessAnim = false;
    }

    public void loadSuccess() {
        if (mSuccessAnim) {
            showResult("加载成功");
        } else {
            close();
        }
    }

    public void loadFailed() {
        showResult("加载失败");
    }

    private void showResult(String text) {
        // Ignored when the dialog is not showing, so a result that arrives after close schedules
        // nothing.
        if (!mLoadingDialog.isShowing()) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        mLoadingText.setText(text);
        mHandler.removeCallbacks(mCloseRunnable);
        // For example, with setShowTime(5000), show at 0 and loadFailed at 2000, the dialog closes
        // at 3000 instead of 5000.
        mHandler.postDelayed(mCloseRunnable, RESULT_SHOW_TIME);
    }
}
