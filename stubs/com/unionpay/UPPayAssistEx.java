/* Stand-in for UnionPay's UPPayAssistEx (UPPayPluginEx, not served; the real plugin opens the bank's
   payment app). No payment plugin exists here: nothing opens, no result is delivered, the order stays unpaid. */
package com.unionpay;

import android.app.Activity;

public final class UPPayAssistEx {
    /** The plugin's "not installed" answer. */
    private static final int PLUGIN_NOT_FOUND = -1;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
