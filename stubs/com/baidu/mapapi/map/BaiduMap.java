/* Stand-in for Baidu map SDK's BaiduMap (not served; the SDK needs native libraries): keeps the map
   status and overlays that its MapView draws, with a plain equirectangular projection. */
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    MapStatus status = new MapStatus.Builder().build();
    final List<Overlay> overlays = new ArrayList<>();
    OnMapClickListener clickListener;

    BaiduMap(MapView view) { this.view = view; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create();
        overlays.add(o);
        view.invalidate();
        return o;
    }

    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }

    /** Pixels per degree at the current zoom (256px world at zoom 0). */
    private double scale() { return 256 * Math.pow(2, status.zoom) / 360 * view.getResources().getDisplayMetrics().density; }

    PointF toScreen(LatLng p, int w, int h) {
        double s = scale();
        return new PointF((float) (w / 2.0 + (p.longitude - status.target.longitude) * s),
                (float) (h / 2.0 - (p.latitude - status.target.latitude) * s));
    }

    LatLng fromScreen(float x, float y, int w, int h) {
        double s = scale();
        return new LatLng(status.target.latitude - (y - h / 2.0) / s, status.target.longitude + (x - w / 2.0) / s);
    }

    void panBy(float dx, float dy) {
        if (!uiSettings.gestures) return;
        double s = scale();
        status = new MapStatus(new LatLng(status.target.latitude + dy / s, status.target.longitude - dx / s), status.zoom);
        view.invalidate();
    }
}
