/* Stand-in for RxEasyHttp's GetRequest: params go into the query string. */
package com.zhouyou.http.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) { super(url); }

    @Override protected Request request(HttpUrl u) {
        HttpUrl.Builder b = u.newBuilder();
        params.forEach(b::addQueryParameter);
        return new Request.Builder().url(b.build()).get().build();
    }
}
