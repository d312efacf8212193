/* Stand-in for MobSDK (sign-in/share service SDK, not runnable here): the privacy grant is accepted
   locally and reported as submitted on the main thread. */
package com.mob;

import android.os.Handler;
import android.os.Looper;

public final class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        // This always completes and never calls onFailure, whatever granted holds. The SDK submits
        // the grant and can report failure.
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }
}
