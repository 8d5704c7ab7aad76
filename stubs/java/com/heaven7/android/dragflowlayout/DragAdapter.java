/* Stand-in for the DragFlowLayout library (com.heaven7.android.dragflowlayout): only what this app calls. */
package com.heaven7.android.dragflowlayout;

import android.view.View;

/** Makes the item views of a DragFlowLayout: one getItemLayoutId() view per item. */
public abstract class DragAdapter<T> {

    public abstract void onBindData(View itemView, int index, T data);

    public abstract T getData(View itemView);

    public abstract int getItemLayoutId();
}
