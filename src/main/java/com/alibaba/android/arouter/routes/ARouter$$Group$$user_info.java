/*
 * Registers one ARouter destination, where the path "/user_info/a" opens UserInfoActivity in group
 * "user_info" and declares no typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melterio.dcsysapp.userinfo.UserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$user_info implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the path given to build, and the group string must equal the key used in
    // the root table.
    atlas.put("/user_info/a", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user_info/a", "user_info", null, -1, Integer.MIN_VALUE));
  }
}
