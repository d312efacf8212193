/* Stand-in for Baidu map SDK's Marker (not served; the SDK needs native libraries): draws its icon,
   bottom-centred on its position. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;

final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float scaleX, scaleY;

    Marker(LatLng position, BitmapDescriptor icon, float scaleX, float scaleY) {
        this.position = position;
        this.icon = icon;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        if (position == null || icon == null) return;
        Drawable d = ContextCompat.getDrawable(view.getContext(), icon.resId);
        if (d == null) return;
        PointF p = view.getMap().toScreen(position, view.getWidth(), view.getHeight());
        int w = (int) (Math.max(d.getIntrinsicWidth(), 1) * scaleX), h = (int) (Math.max(d.getIntrinsicHeight(), 1) * scaleY);
        d.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
        d.draw(canvas);
    }
}
