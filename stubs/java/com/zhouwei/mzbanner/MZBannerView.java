/* Stand-in for the MZBannerView library (com.zhouwei.mzbanner): only what this app calls. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time. After start(), the next page (wrapping round) is shown every
 * 3 seconds through a main-thread Handler, as long as there are at least two pages.
 */
public class MZBannerView<T> extends FrameLayout {

    private static final long TURN_DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private int current;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                showPage((current + 1) % pages.size());
                handler.postDelayed(this, TURN_DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds one page per item (a new holder each: createView, then onBind) and shows the first. */
    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        removeAllViews();
        pages.clear();
        current = 0;
        if (data != null && creator != null) {
            for (int i = 0; i < data.size(); i++) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), i, data.get(i));
                page.setVisibility(i == 0 ? VISIBLE : GONE);
                if (page.getLayoutParams() == null) {
                    addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    addView(page);
                }
                pages.add(page);
            }
        }
        schedule();
    }

    /** Turns the pages automatically, also for pages set later. */
    public void start() {
        started = true;
        schedule();
    }

    public void pause() {
        started = false;
        handler.removeCallbacks(turn);
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (started && pages.size() > 1) {
            handler.postDelayed(turn, TURN_DELAY_MS);
        }
    }

    private void showPage(int index) {
        pages.get(current).setVisibility(GONE);
        current = index;
        pages.get(current).setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
