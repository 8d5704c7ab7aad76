/*
 * A generic RecyclerView adapter with one item layout: it owns a copy of the item list, inflates
 * mLayoutId for every row and leaves binding to the subclass's bindView. setData replaces the
 * items and setLoadData appends them, and each is followed by a full refresh. The nested holder
 * offers chainable helpers that look up a child view by id and set its text, visibility or
 * listeners.
 */
package com.jx.vsgo.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：一种条目布局，子类在 bindView 中绑定数据
 */
public abstract class BaseRcyAdapter<T> extends RecyclerView.Adapter<BaseRcyAdapter.BaseViewHolder> {
    /**
     * The adapter owns this list; the constructor and the setters copy elements into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private final ArrayList<T> mData = new ArrayList<>();
    private final int mLayoutId;

    public BaseRcyAdapter(List<T> data, int layoutId) {
        if (data != null) {
            mData.addAll(data);
        }
        this.mLayoutId = layoutId;
    }

    public abstract void bindView(BaseViewHolder holder, int position);

    /**
     * Returns the live internal list; changes made through it are not announced, so call a notify
     * method afterwards.
     */
    public ArrayList<T> getData() {
        return mData;
    }

    /**
     * 替换数据（刷新）
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // notifyDataSetChanged rebinds every visible row and gives no per-item animations.
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void setLoadData(List<T> data) {
        // A null list leaves the items unchanged but still triggers a refresh.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // position is the adapter position, so index getData() with it.
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * findViewById walks the item's hierarchy on every call and returns null when the id is
         * not in the layout.
         */
        public View getView(int id) {
            return itemView.findViewById(id);
        }

        public BaseViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }

        public BaseViewHolder setVisible(int id, boolean visible) {
            // false uses GONE, so the hidden view also gives up its space.
            getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
            getView(id).setOnLongClickListener(listener);
            return this;
        }
    }
}
