/* Stand-in for Baidu location SDK's LocationClient (not served; the SDK needs native libraries). There is
   no positioning hardware here: start() delivers, on the main thread, the fix a test set with
   setTestLocation, and nothing otherwise. Without setIsNeedAddress(true) the address fields are left out. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation testLocation;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) { }

    /** Test hook: the fix that start() will deliver (null for none). */
    public static void setTestLocation(BDLocation location) { testLocation = location; }

    public void registerLocationListener(BDAbstractLocationListener listener) { listeners.add(listener); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        BDLocation fix = testLocation;
        if (fix == null) return;
        BDLocation out = new BDLocation();
        out.setLatitude(fix.getLatitude());
        out.setLongitude(fix.getLongitude());
        if (option.needAddress) {
            out.setAddrStr(fix.getAddrStr());
            out.setCity(fix.getCity());
            out.setDistrict(fix.getDistrict());
            out.setTown(fix.getTown());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(out);
        });
    }
}
