/*
 * Tells ARouter which class holds the routes of each group, where each key is a group name and
 * each value is the IRouteGroup class registered for it. ARouter reads this table at startup and
 * creates a group class only when a path in that group is first requested. The key must equal the
 * first path segment. For example, "/web/a" yields "web", which finds ARouter$$Group$$web, and its
 * loadInto then adds "/web/a" to the route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // All keys here are distinct, so no put overwrites another. Adding a group needs a new entry
    // here plus a group class whose paths begin with that same name.
    routes.put("about", ARouter$$Group$$about.class);
    routes.put("activities", ARouter$$Group$$activities.class);
    routes.put("bind", ARouter$$Group$$bind.class);
    routes.put("change", ARouter$$Group$$change.class);
    routes.put("combined", ARouter$$Group$$combined.class);
    routes.put("coupon", ARouter$$Group$$coupon.class);
    routes.put("dishes", ARouter$$Group$$dishes.class);
    routes.put("favorites", ARouter$$Group$$favorites.class);
    routes.put("food", ARouter$$Group$$food.class);
    routes.put("forget", ARouter$$Group$$forget.class);
    routes.put("history", ARouter$$Group$$history.class);
    routes.put("image_list", ARouter$$Group$$image_list.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("map_detail", ARouter$$Group$$map_detail.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("order_detail", ARouter$$Group$$order_detail.class);
    routes.put("review", ARouter$$Group$$review.class);
    routes.put("review_list", ARouter$$Group$$review_list.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("store", ARouter$$Group$$store.class);
    routes.put("store_entrance", ARouter$$Group$$store_entrance.class);
    routes.put("store_entrance_list", ARouter$$Group$$store_entrance_list.class);
    routes.put("store_list", ARouter$$Group$$store_list.class);
    routes.put("type_list", ARouter$$Group$$type_list.class);
    routes.put("user_address", ARouter$$Group$$user_address.class);
    routes.put("user_address_edit", ARouter$$Group$$user_address_edit.class);
    routes.put("user_address_map", ARouter$$Group$$user_address_map.class);
    routes.put("user_info", ARouter$$Group$$user_info.class);
    routes.put("verification_code", ARouter$$Group$$verification_code.class);
    routes.put("wallet_detail", ARouter$$Group$$wallet_detail.class);
    routes.put("wallet_list", ARouter$$Group$$wallet_list.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
