package com.melterio.dcsysapp.reviewedit;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The photo grid's layout manager; it does not scroll, the grid grows with its rows inside the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false gives vertical drags to the enclosing view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
