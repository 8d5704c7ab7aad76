/* Stand-in for the DragFlowLayout library (com.heaven7.android.dragflowlayout): only what this app calls. */
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right in rows that wrap. A long press on a child starts a drag;
 * the child follows the finger and, on release, moves to the index of the child under the finger.
 * A tap calls the OnItemClickListener.
 */
public class DragFlowLayout extends ViewGroup {

    public static final int DRAG_STATE_IDLE = 1;
    public static final int DRAG_STATE_DRAGGING = 2;

    public interface OnDragStateChangeListener {
        void onDragStateChange(DragFlowLayout dfl, int dragState);
    }

    public interface OnItemClickListener {
        /** Returns true when handled; otherwise the child's own performClick() runs. */
        boolean performClick(DragFlowLayout dfl, View child, MotionEvent event, int pos);
    }

    /** Adds item views made by the DragAdapter. */
    public class DragItemManager {
        public <T> void addItems(List<T> items) {
            @SuppressWarnings("unchecked")
            DragAdapter<T> typed = (DragAdapter<T>) adapter;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (T item : items) {
                View itemView = inflater.inflate(typed.getItemLayoutId(), DragFlowLayout.this, false);
                typed.onBindData(itemView, getChildCount(), item);
                addView(itemView);
            }
        }
    }

    private final DragItemManager itemManager = new DragItemManager();
    private final List<IViewObserver> observers = new ArrayList<>();
    /** The children in order, kept by onViewAdded/onViewRemoved. */
    private final List<View> mirror = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private DragAdapter<?> adapter;
    private OnDragStateChangeListener dragStateListener;
    private OnItemClickListener itemClickListener;

    private int dragState = DRAG_STATE_IDLE;
    private View touchedChild;
    private float downX;
    private float downY;
    private boolean movedAway;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (touchedChild != null) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                touchedChild.setAlpha(0.8f);
                touchedChild.setTranslationZ(8 * getResources().getDisplayMetrics().density);
                setDragState(DRAG_STATE_DRAGGING);
            }
        }
    };

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragAdapter(DragAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public DragItemManager getDragItemManager() {
        return itemManager;
    }

    public void addViewObserver(IViewObserver observer) {
        observers.add(observer);
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener listener) {
        dragStateListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---- observers: the ViewGroup hooks run for every add and remove; by the time a removal is
    // reported the child is already out of the ViewGroup, so indices come from a mirror list.

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int index = indexOfChild(child);
        mirror.add(index, child);
        for (IViewObserver observer : new ArrayList<>(observers)) {
            observer.onAddView(child, index);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        int index = mirror.indexOf(child);
        if (index >= 0) {
            mirror.remove(index);
        }
        for (IViewObserver observer : new ArrayList<>(observers)) {
            observer.onRemoveView(child, index);
        }
    }

    // ---- flow layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLine = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + w > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    // ---- touch: a down on a child is taken by this layout, which then handles the whole gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && childIndexAt(ev.getX(), ev.getY()) >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int index = childIndexAt(x, y);
                if (index < 0) {
                    return false;
                }
                touchedChild = getChildAt(index);
                downX = x;
                downY = y;
                movedAway = false;
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchedChild == null) {
                    return false;
                }
                if (dragState == DRAG_STATE_DRAGGING) {
                    touchedChild.setTranslationX(x - downX);
                    touchedChild.setTranslationY(y - downY);
                } else if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    movedAway = true;
                    handler.removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedChild == null) {
                    return false;
                }
                handler.removeCallbacks(longPress);
                if (dragState == DRAG_STATE_DRAGGING) {
                    drop(touchedChild, childIndexAt(x, y));
                } else if (!movedAway) {
                    click(touchedChild, ev);
                }
                touchedChild = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                if (touchedChild != null && dragState == DRAG_STATE_DRAGGING) {
                    drop(touchedChild, -1);
                }
                touchedChild = null;
                return true;
            default:
                return touchedChild != null;
        }
    }

    private void click(View child, MotionEvent ev) {
        boolean handled = itemClickListener != null
                && itemClickListener.performClick(this, child, ev, indexOfChild(child));
        if (!handled) {
            child.performClick();
        }
    }

    /** Puts the dragged child back in the flow, at target when that is another child's index. */
    private void drop(View dragged, int target) {
        dragged.setTranslationX(0);
        dragged.setTranslationY(0);
        dragged.setTranslationZ(0);
        dragged.setAlpha(1f);
        int from = indexOfChild(dragged);
        if (target >= 0 && from >= 0 && target != from) {
            removeView(dragged);
            addView(dragged, target);
        }
        setDragState(DRAG_STATE_IDLE);
    }

    /** Index of the visible child whose laid-out bounds hold the point (drag offsets ignored). */
    private int childIndexAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE
                    && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            if (dragStateListener != null) {
                dragStateListener.onDragStateChange(this, state);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(longPress);
        super.onDetachedFromWindow();
    }
}
