/* Stand-in for Baidu map SDK's OverlayOptions (not served; the SDK needs native libraries). */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
