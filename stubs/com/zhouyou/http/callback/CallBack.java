/* Stand-in for RxEasyHttp's CallBack: result callback; T (the subclass's type argument) is the type "data" is parsed into. */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class CallBack<T> {
    public void onStart() {}
    public void onCompleted() {}
    public abstract void onError(ApiException e);
    public abstract void onSuccess(T t);

    public Type getType() {
        for (Class<?> c = getClass(); c != CallBack.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType p && CallBack.class.isAssignableFrom((Class<?>) p.getRawType())) {
                Type a = p.getActualTypeArguments()[0];
                if (!(a instanceof TypeVariable)) return a;
            }
        }
        return Object.class;
    }
}
