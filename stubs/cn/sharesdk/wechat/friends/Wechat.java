/* Stand-in for ShareSDK's Wechat platform (sign-in/share service SDK, not runnable here): its name only. */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";
}
