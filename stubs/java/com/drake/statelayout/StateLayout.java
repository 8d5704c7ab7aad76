/* Stand-in for the StateLayout library (com.drake.statelayout): only what this app calls. */
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Wraps a screen's content. showEmpty/showError inflate the layout set in StateConfig (once) and
 * show it in place of the content children; showContent brings the content back.
 */
public class StateLayout extends FrameLayout {

    private View emptyView;
    private View errorView;
    /** Content children hidden by a state view, with the visibility they had before. */
    private final Map<View, Integer> hiddenContent = new IdentityHashMap<>();

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmpty(Object tag) {
        if (emptyView == null) {
            emptyView = inflateState(StateConfig.emptyLayout);
        }
        showState(emptyView, tag);
    }

    public void showError(Object tag) {
        if (errorView == null) {
            errorView = inflateState(StateConfig.errorLayout);
        }
        showState(errorView, tag);
    }

    public void showContent(Object tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(GONE);
            } else {
                Integer before = hiddenContent.get(child);
                child.setVisibility(before != null ? before : VISIBLE);
            }
        }
        hiddenContent.clear();
    }

    private View inflateState(int layoutId) {
        if (layoutId == View.NO_ID || layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    /** Does nothing when no layout is configured for the state, so the content stays. */
    private void showState(View stateView, Object tag) {
        if (stateView == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stateView) {
                child.setVisibility(VISIBLE);
            } else if (isStateView(child)) {
                child.setVisibility(GONE);
            } else {
                if (!hiddenContent.containsKey(child)) {
                    hiddenContent.put(child, child.getVisibility());
                }
                child.setVisibility(GONE);
            }
        }
        // Only this stub writes a non-empty String tag into the first TextView of the state view;
        // the StateLayout library hands the tag to the onEmpty, onError or onContent callback
        // instead.
        if (tag instanceof String && !((String) tag).isEmpty()) {
            TextView text = firstTextView(stateView);
            if (text != null) {
                text.setText((String) tag);
            }
        }
    }

    private boolean isStateView(View view) {
        return view != null && (view == emptyView || view == errorView);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
