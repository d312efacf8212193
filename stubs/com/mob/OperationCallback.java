/* Stand-in for MobSDK's OperationCallback (sign-in/share service SDK, not runnable here). */
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
