/* Stand-in for Baidu map SDK's BitmapDescriptorFactory (not served; the SDK needs native libraries). */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId); }
}
