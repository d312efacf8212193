/* Stand-in for Baidu map SDK's UiSettings (not served; the SDK needs native libraries). */
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean gestures = true;

    /**
     * Only stores the flag here; in the SDK this turns the map's touch gestures on or off.
     */
    public void setAllGesturesEnabled(boolean enabled) { gestures = enabled; }
}
