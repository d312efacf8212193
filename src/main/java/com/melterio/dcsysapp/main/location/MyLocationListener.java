/*
 * Receives each location fix and stores its latitude and longitude in the shared
 * StaticUtils.MY_LAT and MY_LNG fields. It builds a place name from city, district and town, and
 * when that name exists and both coordinates are nonzero, posts an AddressEvent on the default
 * EventBus carrying "lat,lng" and the name.
 */
package com.melterio.dcsysapp.main.location;

import android.text.TextUtils;

import base.eventbus.AddressEvent;
import base.utils.LogUtils;
import base.utils.StaticUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import org.greenrobot.eventbus.EventBus;

public class MyLocationListener extends BDAbstractLocationListener {


    @Override
    public void onReceiveLocation(final BDLocation location) {
        //获取纬度信息
        double latitude = location.getLatitude();
        //获取经度信息
        double longitude = location.getLongitude();
        StaticUtils.MY_LAT = latitude;
        StaticUtils.MY_LNG = longitude;

        LogUtils.d("BDLocation", latitude);
        LogUtils.d("BDLocation", longitude);
        LogUtils.d("BDLocation", location.getAddrStr());
        LogUtils.d("BDLocation", location.getCity());

        String address = null;

        // Without both city and district the address stays null and nothing is posted; the parts
        // are joined with no separator, and the town is added only when present.
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
            address = location.getCity() + location.getDistrict();
            if (!TextUtils.isEmpty(location.getTown())) {
                address += location.getTown();
            }
        }

        // Checks the static copies just written, so a fix with either coordinate exactly 0 posts
        // nothing.
        if (!TextUtils.isEmpty(address) && StaticUtils.MY_LAT != 0 && StaticUtils.MY_LNG != 0) {
            EventBus.getDefault().post(new AddressEvent(latitude + "," + longitude, address));
        }

    }
}
