/*
 * Maps "/web/a" to WebActivity in group "web" and declares two typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melterio.dcsysapp.webview.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // TITLE and URL both use code 8. The -1 and Integer.MIN_VALUE arguments are the same as in
    // every other route here.
    atlas.put("/web/a", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/a", "web", new HashMap<String, Integer>(){{put("TITLE", 8); put("URL", 8); }}, -1, Integer.MIN_VALUE));
  }
}
