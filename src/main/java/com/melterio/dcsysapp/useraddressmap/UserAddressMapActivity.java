/*
 * Lets the user pick a point on a Baidu map and turns it into address text with a
 * reverse-geocoding request made through Retrofit and GetRequestGoogleMap. Map taps and fixes from
 * the lazily built LocationClient both go through choose. choose stores the point at once and
 * fills address and tvAddress when the reply comes back. Confirm needs both a point and a
 * non-empty address, and returns them to the caller as string extras.
 */
package com.melterio.dcsysapp.useraddressmap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.http.HttpUrl;
import base.utils.MMKVUtils;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.GetRequestGoogleMap;
import com.melterio.dcsysapp.main.bean.GoogleMapAddress;
import com.xuexiang.xui.utils.StatusBarUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 地图选址: a tap on the map (or the current-location button) moves the pin there and shows the
 * address found for it; confirm returns address, lat and lng to the address form.
 */
@Route(path = "/user_address_map/a")
public class UserAddressMapActivity extends BaseActivity {

    @BindView(R.id.baidu_map)
    MapView baiduMap;
    @BindView(R.id.fab_my_location)
    FloatingActionButton fabMyLocation;
    @BindView(R.id.et_search)
    AppCompatAutoCompleteTextView etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.google_map)
    com.google.android.gms.maps.MapView googleMap;
    @BindView(R.id.fab_confirm)
    FloatingActionButton fabConfirm;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Set by each choose call before its lookup starts; null until the first tap or location fix.
     */
    private LatLng point;
    /**
     * Holds the text of the latest successful lookup; a failed lookup leaves it unchanged.
     */
    private String address = "";
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_map);
        // bind must follow setContentView, since the views it looks up come from that layout, and
        // must precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getString(R.string.string_xuanzedizhi));
        StatusBarUtils.setStatusBarLightMode(this);
        // The map opens centred on the stored position at zoom 16 without selecting it, so confirm
        // still warns until a point is chosen.
        LatLng start = new LatLng(StaticUtils.MY_LAT, StaticUtils.MY_LNG);
        baiduMap.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(start).zoom(16).build()));
        baiduMap.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                choose(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    private void choose(LatLng latLng) {
        point = latLng;
        baiduMap.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16).build()));
        tvAddress.setText(R.string.string_zhengzaichuli);
        // A new Retrofit instance is built on each call, with HttpUrl.GOOGLE_MAP_ADDRESS as base
        // and Gson for the reply.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(HttpUrl.GOOGLE_MAP_ADDRESS)
                .addConverterFactory(GsonConverterFactory.create()).build();
        // The location goes out as "lat,lng", e.g. 22.5 and 114.1 give "22.5,114.1"; the language
        // is en-US when MMKVUtils.getLanguage() returns "1" and zh-CN for any other value.
        retrofit.create(GetRequestGoogleMap.class)
                .getCall(latLng.latitude + "," + latLng.longitude, "1".equals(MMKVUtils.getLanguage()) ? "en-US" : "zh-CN")
                .enqueue(new Callback<GoogleMapAddress>() {
                    @Override
                    public void onResponse(Call<GoogleMapAddress> call, Response<GoogleMapAddress> response) {
                        // Retrofit calls onResponse for HTTP error codes too, with a null body;
                        // that case, a missing or empty result list, or a destroyed screen leaves
                        // the old address in place.
                        if (isDestroyed() || response.body() == null || response.body().getResults() == null
                                || response.body().getResults().isEmpty()) return;
                        // Only the first result's formatted address is used.
                        address = response.body().getResults().get(0).getFormatted_address();
                        tvAddress.setText(address);
                    }

                    @Override
                    public void onFailure(Call<GoogleMapAddress> call, Throwable throwable) {
                        // The error message replaces the processing text, but address keeps its
                        // earlier value.
                        if (!isDestroyed()) tvAddress.setText(throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.fab_my_location, R.id.iv_delete, R.id.fab_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_my_location:
                // The client and its listener are created once; later presses reuse them and only
                // call start again.
                if (locationClient == null) {
                    locationClient = new LocationClient(getApplicationContext());
                    locationClient.registerLocationListener(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            // Each fix goes through the same path as a map tap, so it moves the
                            // camera and starts a lookup.
                            choose(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                    });
                    locationClient.setLocOption(new LocationClientOption());
                }
                locationClient.start();
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.fab_confirm:
                // Without a point or address text the user is warned and the screen stays open.
                if (point == null || TextUtils.isEmpty(address)) {
                    XToastUtils.warning(getString(R.string.string_qingxuanzedizhi));
                    return;
                }
                Intent data = new Intent();
                data.putExtra("address", address);
                // Coordinates go back as the string form of the doubles, e.g. 22.5 becomes "22.5".
                data.putExtra("lat", String.valueOf(point.latitude));
                data.putExtra("lng", String.valueOf(point.longitude));
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        baiduMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baiduMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView gets each resume, pause and destroy of the activity; here it is destroyed
        // before super.onDestroy runs.
        baiduMap.onDestroy();
        super.onDestroy();
    }
}
