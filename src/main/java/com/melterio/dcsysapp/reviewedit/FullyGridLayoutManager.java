package com.melterio.dcsysapp.reviewedit;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid that measures all its rows (the grid's own auto-measure), so it can sit inside a scrolling page. */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
