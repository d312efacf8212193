/* Stand-in for Baidu location SDK's BDAbstractLocationListener (not served; the SDK needs native libraries). */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
