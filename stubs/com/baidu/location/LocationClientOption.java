/* Stand-in for Baidu location SDK's LocationClientOption (not served; the SDK needs native libraries). */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}
