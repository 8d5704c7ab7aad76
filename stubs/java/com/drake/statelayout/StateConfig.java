/* Stand-in for the StateLayout library (com.drake.statelayout): only what this app calls. */
package com.drake.statelayout;

import android.view.View;

/** Layout ids shared by every StateLayout, set once by the Application. */
public final class StateConfig {

    static int loadingLayout = View.NO_ID;
    static int errorLayout = View.NO_ID;
    static int emptyLayout = View.NO_ID;

    private StateConfig() {
    }

    /** Stored only: this stand-in has no loading state. */
    public static void setLoadingLayout(int layoutId) {
        loadingLayout = layoutId;
    }

    public static void setErrorLayout(int layoutId) {
        errorLayout = layoutId;
    }

    public static void setEmptyLayout(int layoutId) {
        emptyLayout = layoutId;
    }
}
