/*
 * Abstract DialogFragment base in which subclasses supply a layout id and a setConfig step.
 * onCreateView inflates that layout, runs the initViews hook, then passes the view to an optional
 * callback, and setConfig runs on every onStart.
 */
package com.app.longguan.baselibrary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseDialog extends DialogFragment {
    DialogCallBack mCallBak;

    abstract public int getLayoutId();

    public abstract void setConfig();

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so it repeats on each start rather than once per creation.
        setConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        initViews(contentView);
        initView(contentView);
        return contentView;
    }

    public void initViews(View contentView) {

    }

    public void initView(View contentView) {
        // Without a registered callback, this step does nothing.
        if (mCallBak != null) {
            mCallBak.initView(contentView);
        }
    }

    /**
     * Returns this so it can be chained before show, and it must be set before onCreateView to
     * take effect.
     */
    public BaseDialog setCallBak(DialogCallBack callBak) {
        mCallBak = callBak;
        return this;
    }

    public BaseDialog show(FragmentActivity activity) {
        // Shows through the activity's support FragmentManager with an empty tag.
        show(activity.getSupportFragmentManager(), "");
        return this;
    }
}
