/* Stand-in for XUI's DensityUtils (not served on Maven Central). */
package com.xuexiang.xui.utils;

import com.xuexiang.xui.XUI;

public final class DensityUtils {

    public static int dp2px(int dp) {
        return (int) (dp * XUI.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
