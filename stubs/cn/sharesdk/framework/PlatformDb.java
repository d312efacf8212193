/* Stand-in for ShareSDK's PlatformDb (sign-in/share service SDK, not runnable here): the signed-in
   account's "userID", "nickname" and "icon"; other keys read null. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }
}
