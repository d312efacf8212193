/*
 * Shows one location on either a Google map or a Baidu map, picked by IS_GOOGLE, using LAT and LNG
 * for the position and RN as the Google marker title. onCreate binds views and runs ARouter
 * injection before reading IS_GOOGLE; initView then hides the unused map view and sets up the
 * other. The Google map is configured later in onMapReady, which getMapAsync calls back; the Baidu
 * map is set up at once. The lifecycle overrides forward resume, pause and destroy to the Baidu
 * view.
 */
package com.melterio.dcsysapp.mapdetail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;

public class MapDetailActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.google_map)
    com.google.android.gms.maps.MapView googleMapView;
    @BindView(R.id.baidu_map)
    MapView baiduMapView;
    private LatLng restaurantLatLng;
    private com.baidu.mapapi.model.LatLng restaurantBaiduLatLng;
    private BaiduMap mBaiduMap;
    public String RN;
    public boolean IS_GOOGLE;
    public double LAT;
    public double LNG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        if (IS_GOOGLE) {
            // The Google MapView gets the saved state only in Google mode, before initView calls
            // its onResume and getMapAsync.
            googleMapView.onCreate(savedInstanceState);
        }
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.title_mapdetail));
        StatusBarUtils.setStatusBarLightMode(this);
        // Both coordinate objects are built from the same LAT and LNG; only the one for the chosen
        // map is read later.
        restaurantLatLng = new LatLng(LAT, LNG);
        restaurantBaiduLatLng = new com.baidu.mapapi.model.LatLng(LAT, LNG);
        if (IS_GOOGLE) {
            initGoogleMap();
        } else {
            initBaiduMap();
        }

    }

    private void initGoogleMap() {
        baiduMapView.setVisibility(View.GONE);
        googleMapView.onResume();
        // A failure in MapsInitializer is printed and ignored, and getMapAsync still runs.
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        googleMapView.getMapAsync(this);
    }

    private void initBaiduMap() {
        googleMapView.setVisibility(View.GONE);
        mBaiduMap = baiduMapView.getMap();
       // Centers on the location at zoom 20 and animates there; all gestures stay enabled while
       // the zoom and scale controls are hidden.
       MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
               .newMapStatus( new MapStatus.Builder().zoom(20).target(restaurantBaiduLatLng)
                        .build());
        baiduMapView.showZoomControls(false);
        baiduMapView.showScaleControl(false);
        mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
// 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
// 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(restaurantBaiduLatLng)
                .icon(bitmap)
                .scaleX(0.3f)
                .scaleY(0.3f);
// 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions()
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_ORANGE))
                .title(RN)
                .position(restaurantLatLng);
        // The info window is opened at once so RN shows without a tap; the camera then jumps,
        // without animation, to zoom 18.
        googleMap.addMarker(markerOptions).showInfoWindow();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(restaurantLatLng, 18));
    }

    @Override
    protected void onResume() {
        super.onResume();
        baiduMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baiduMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baiduMapView.onDestroy();
    }
}
