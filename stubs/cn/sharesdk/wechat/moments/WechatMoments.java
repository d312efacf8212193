/* Stand-in for ShareSDK's WechatMoments platform (sign-in/share service SDK, not runnable here): its name only. */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";
}
