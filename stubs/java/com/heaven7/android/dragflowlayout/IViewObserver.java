/* Stand-in for the DragFlowLayout library (com.heaven7.android.dragflowlayout): only what this app calls. */
package com.heaven7.android.dragflowlayout;

import android.view.View;

/** Told of every child added to or removed from a DragFlowLayout, with its index. */
public interface IViewObserver {

    void onAddView(View view, int index);

    void onRemoveView(View view, int index);
}
