/* Stand-in for ShareSDK's Facebook platform (sign-in/share service SDK, not runnable here): its name only. */
package cn.sharesdk.facebook;

public final class Facebook {
    public static final String NAME = "Facebook";
}
