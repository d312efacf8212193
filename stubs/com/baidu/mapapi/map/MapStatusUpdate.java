/* Stand-in for Baidu map SDK's MapStatusUpdate (not served; the SDK needs native libraries). */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) { this.status = status; }
}
