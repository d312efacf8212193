/*
 * Maps "/wallet_detail/a" to WalletDetailActivity in the "wallet_detail" group, with one declared
 * extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melterio.dcsysapp.walletdetail.WalletDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wallet_detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // SID uses code 8, the same code that TITLE and URL use in the web group. Keys are extra names
    // and are matched exactly, case included.
    atlas.put("/wallet_detail/a", RouteMeta.build(RouteType.ACTIVITY, WalletDetailActivity.class, "/wallet_detail/a", "wallet_detail", new HashMap<String, Integer>(){{put("SID", 8); }}, -1, Integer.MIN_VALUE));
  }
}
