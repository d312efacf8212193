/* Stand-in for ShareSDK (sign-in/share service SDK, not runnable here): one Platform per name. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return PLATFORMS.computeIfAbsent(name, Platform::new);
    }

    public static void setEnableAuthTag(boolean enable) {
    }
}
