/*
 * Retrofit GET to ajax.php that sends the text as w and parses the reply into
 * AddressTranslateBean.
 */
package com.melterio.dcsysapp.main.bean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetRequestAddress {
    @GET("ajax.php?a=fy&f=auto&t=en-US")
    Call<AddressTranslateBean> getCall(@Query("w")String text);
}
