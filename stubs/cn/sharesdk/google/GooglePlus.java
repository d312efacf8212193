/* Stand-in for ShareSDK's GooglePlus platform (sign-in/share service SDK, not runnable here): its name only. */
package cn.sharesdk.google;

public final class GooglePlus {
    public static final String NAME = "GooglePlus";
}
