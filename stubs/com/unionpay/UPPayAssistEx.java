/* Stand-in for UnionPay's UPPayAssistEx (UPPayPluginEx, not served; the real plugin opens the bank's
   payment app). No payment plugin exists here: like the real one without its plugin, it says so in a
   dialog; no result is delivered, the order stays unpaid. */
package com.unionpay;

import android.app.Activity;
import android.app.AlertDialog;

public final class UPPayAssistEx {
    /** The plugin's "not installed" answer. */
    private static final int PLUGIN_NOT_FOUND = -1;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        new AlertDialog.Builder(activity).setMessage("UnionPay payment plugin is not installed; nothing was paid.")
                .setPositiveButton(android.R.string.ok, null).show();
        return PLUGIN_NOT_FOUND;
    }
}
