/* Stand-in for ShareSDK's WechatFavorite platform (sign-in/share service SDK, not runnable here): its name only. */
package cn.sharesdk.wechat.favorite;

public final class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
