/* Stand-in for XUI's XUIPopup (not served on Maven Central): a PopupWindow shown above or below an anchor. */
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class XUIPopup extends PopupWindow {
    public static final int ANIM_GROW_FROM_LEFT = 1, ANIM_GROW_FROM_RIGHT = 2, ANIM_GROW_FROM_CENTER = 3, ANIM_AUTO = 4;
    public static final int DIRECTION_TOP = 0, DIRECTION_BOTTOM = 1, DIRECTION_NONE = 2;

    protected final Context context;
    private int direction = DIRECTION_TOP;

    public XUIPopup(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(8 * context.getResources().getDisplayMetrics().density);
    }

    /* Animation is not reproduced. */
    public void setAnimStyle(int animStyle) {
    }

    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    public void show(View anchor) {
        int h = getHeight() > 0 ? getHeight() : 0;
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        boolean top = direction == DIRECTION_TOP && loc[1] >= h;
        // No arrow toward the anchor is drawn in this stub, unlike XUI's popup, which shows one
        // pointing at the anchor.
        showAsDropDown(anchor, 0, top ? -(anchor.getHeight() + h) : 0);
    }
}
