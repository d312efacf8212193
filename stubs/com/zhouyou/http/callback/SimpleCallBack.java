/* Stand-in for RxEasyHttp's SimpleCallBack: a plain CallBack. */
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {}
