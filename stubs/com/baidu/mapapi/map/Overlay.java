/* Stand-in for Baidu map SDK's Overlay (not served; the SDK needs native libraries): what addOverlay made. */
package com.baidu.mapapi.map;

public abstract class Overlay {
    abstract void draw(android.graphics.Canvas canvas, MapView view);
}
