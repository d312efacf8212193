/*
 * Registers "/verification_code/a" for VerificationCodeActivity in group "verification_code" and
 * declares two typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melterio.dcsysapp.verificationcode.VerificationCodeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$verification_code implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // USER_NAME and EMAIL carry different type codes (8 and 0), so the router handles them as
    // different value types. The double-brace HashMap is an anonymous subclass built anew on each
    // call.
    atlas.put("/verification_code/a", RouteMeta.build(RouteType.ACTIVITY, VerificationCodeActivity.class, "/verification_code/a", "verification_code", new HashMap<String, Integer>(){{put("USER_NAME", 8); put("EMAIL", 0); }}, -1, Integer.MIN_VALUE));
  }
}
