/* Stand-in for Baidu map SDK's MapStatusUpdateFactory (not served; the SDK needs native libraries). */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) { return new MapStatusUpdate(status); }
}
