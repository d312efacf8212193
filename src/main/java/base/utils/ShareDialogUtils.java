/*
 * Builds and shows a bottom share dialog whose rows each send the shared page to one target. The
 * WeChat and Facebook rows pass title, text, image and link to ShareSDK, and the result goes to
 * the caller's listener. SMS, Twitter, QQ and Instagram instead get a plain-text send intent
 * carrying the message and the link. Each row first checks that the target app's package is
 * installed and shows an error toast if it is not.
 */
package base.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;

/**
 * The share dialog of the restaurant and food pages: WeChat chat, Moments and favourites, SMS,
 * Facebook, Twitter, QQ and Instagram. title, text and imageUrl describe the shared page, url is
 * its share link, and message is the text that the plain-text targets send before the link.
 */
public class ShareDialogUtils {

    public static CouponDialog init(Activity activity, String title, String text, String imageUrl, String url,
                                    String message, PlatformActionListener listener) {
        // The plain-text body is the message, a line break, then the link: message "Hi" and url
        // "u" give "Hi\nu".
        String shareText = message + "\n" + url;
        // The views below are looked up after show(), on the dialog that was just displayed.
        CouponDialog shareDialog = new CouponDialog(activity, 1080, DensityUtil.dip2px(232), R.layout.dialog_share, R.style.MyDialog, Gravity.BOTTOM, R.style.pop_anim_style);
        shareDialog.show();
        Button btn_cancel = shareDialog.findViewById(R.id.btn_cancel);
        // Cancel only dismisses; no listener is called.
        btn_cancel.setOnClickListener(v -> shareDialog.dismiss());
        LinearLayout ll_wechat = shareDialog.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechat_pyq = shareDialog.findViewById(R.id.ll_wechat_pyq);
        // Wechat shares to a chat, and WechatMoments shares to Moments.
        ll_wechat.setOnClickListener(v -> shareToPlatform(activity, Wechat.NAME, "com.tencent.mm", Platform.SHARE_WEBPAGE, title, text, imageUrl, url, listener));
        ll_wechat_pyq.setOnClickListener(v -> shareToPlatform(activity, WechatMoments.NAME, "com.tencent.mm", Platform.SHARE_WEBPAGE, title, text, imageUrl, url, listener));
        LinearLayout ll_message = shareDialog.findViewById(R.id.ll_message);
        // SMS goes to the com.android.mms package as a plain-text send, so devices with another
        // SMS app get the not-installed toast.
        ll_message.setOnClickListener(v -> shareToApp(activity, "com.android.mms", shareText));

        LinearLayout ll_facebook = shareDialog.findViewById(R.id.ll_facebook);
        ll_facebook.setOnClickListener(v -> {
            // Facebook is checked by the com.facebook.katana package and shared with type 14
            // instead of SHARE_WEBPAGE.
            shareToPlatform(activity, Facebook.NAME, "com.facebook.katana", 14, title, text, imageUrl, url, listener);
        });

        LinearLayout ll_twitter = shareDialog.findViewById(R.id.ll_twitter);
        // Twitter receives only the message and link text; title and image are not sent.
        ll_twitter.setOnClickListener(v -> shareToApp(activity, "com.twitter.android", shareText));

        LinearLayout ll_wechat_favorite = shareDialog.findViewById(R.id.ll_wechat_favorite);
        ll_wechat_favorite.setOnClickListener(v -> {
            // Favourites use the same WeChat package check and webpage share as the two rows
            // above.
            shareToPlatform(activity, WechatFavorite.NAME, "com.tencent.mm", Platform.SHARE_WEBPAGE, title, text, imageUrl, url, listener);
        });

        LinearLayout ll_qq = shareDialog.findViewById(R.id.ll_qq);
        // QQ receives only the plain message and link text, not a ShareSDK webpage.
        ll_qq.setOnClickListener(v ->
                shareToApp(activity, "com.tencent.mobileqq", shareText));
        LinearLayout ll_instagram = shareDialog.findViewById(R.id.ll_instagram);
        ll_instagram.setOnClickListener(v -> {
            // Instagram receives the same plain-text body as the other intent-based rows.
            shareToApp(activity, "com.instagram.android", shareText);
        });
        // The dialog is returned already showing, so the caller can dismiss it, for example after
        // the listener reports a result.
        return shareDialog;
    }

    /**
     * Shares through ShareSDK only when packageName is installed; the platform name chooses the
     * ShareSDK target and shareType its content kind.
     */
    private static void shareToPlatform(Activity activity, String platformName, String packageName, int shareType,
                                        String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        if (CheckPackageUtils.isPackage(activity, packageName)) {
            Platform platform = ShareSDK.getPlatform(platformName);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(shareType); //非常重要：一定要设置分享属性
            sp.setTitle(title);
            // The link is set both as the title link and as the page URL.
            sp.setTitleUrl(url); // 标题的超链接
            sp.setText(text);
            sp.setUrl(url);
            sp.setImageUrl(imageUrl);
            // The listener is set before share() so that completion, error and cancel callbacks
            // reach the caller.
            platform.setPlatformActionListener(listener);
            platform.share(sp);
        } else {
            // When the app is missing nothing is shared and the listener is never called.
            XToastUtils.error(activity.getResources().getString(R.string.string_no_app));
        }
    }

    /**
     * Sends shareText to one app by package name with a text/plain send intent.
     */
    private static void shareToApp(Activity activity, String packageName, String shareText) {
        if (CheckPackageUtils.isPackage(activity, packageName)) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Setting the package skips the system chooser and addresses that app directly.
            shareIntent.setPackage(packageName);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(shareIntent);
        } else {
            // As in shareToPlatform, a missing app only produces the toast.
            XToastUtils.error(activity.getResources().getString(R.string.string_no_app));
        }
    }
}
