/* Stand-in for RxEasyHttp's UIProgressResponseCallBack: upload progress, called on the main thread. */
package com.zhouyou.http.body;

public abstract class UIProgressResponseCallBack {
    public abstract void onUIResponseProgress(long bytesWritten, long contentLength, boolean done);
}
