/*
 * Retrofit GET to the Google geocode JSON endpoint that sends latlng and language parameters and
 * parses the reply into GoogleMapAddress.
 */
package com.melterio.dcsysapp.main.bean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetRequestGoogleMap {
    @GET("/maps/api/geocode/json?key=YOUR_GOOGLE_MAPS_API_KEY&sensor=true")
    Call<GoogleMapAddress> getCall(@Query("latlng")String latLng, @Query("language")String language);
}
