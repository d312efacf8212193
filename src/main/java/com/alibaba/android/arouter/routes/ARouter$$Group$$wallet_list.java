/*
 * Registers "/wallet_list/a" for WalletActivity under group "wallet_list". No parameter types are
 * declared, so null is passed instead of a map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melterio.dcsysapp.wallet.WalletActivity;

import java.util.Map;

public class ARouter$$Group$$wallet_list implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Putting into the caller's map replaces any earlier entry stored under the same path.
    atlas.put("/wallet_list/a", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/wallet_list/a", "wallet_list", null, -1, Integer.MIN_VALUE));
  }
}
