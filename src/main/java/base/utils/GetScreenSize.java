package base.utils;

import android.content.Context;

public class GetScreenSize {
    /** The screen's height in pixels. */
    public static int height(Context context) {
        // Read from the given context's display metrics, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
