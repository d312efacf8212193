/* Stand-in for ShareSDK's Platform (sign-in/share service SDK, not runnable here). No service is
   reachable: showUser and share report onCancel, unless a test has set an account for the platform
   with setTestAccount, in which case they report onComplete (showUser with that platform's user-info
   map: Wechat-family openid/nickname/headimgurl/sex, GooglePlus id/DisplayName/image/gender,
   Facebook id/name/picture.data.url/gender). Results arrive on the main thread. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int SHARE_TEXT = 1, SHARE_IMAGE = 2, SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8, ACTION_SHARE = 9;

    private static final Map<String, String[]> TEST_ACCOUNTS = new HashMap<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authorized;

    Platform(String name) {
        this.name = name;
    }

    /* Test hook: the account a signed-in client app of this platform would give. */
    public static synchronized void setTestAccount(String platformName, String userId, String userName, String icon) {
        TEST_ACCOUNTS.put(platformName, new String[]{userId, userName, icon});
    }

    public static synchronized void clearTestAccounts() {
        TEST_ACCOUNTS.clear();
    }

    private static synchronized String[] account(String name) {
        return TEST_ACCOUNTS.get(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public boolean isClientValid() {
        return account(name) != null;
    }

    public boolean isAuthValid() {
        return authorized && account(name) != null;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
        db.values.clear();
    }

    public void showUser(String account) {
        String[] a = account(name);
        if (a == null) {
            report(ACTION_USER_INFOR, null);
            return;
        }
        authorized = true;
        db.values.put("userID", a[0]);
        db.values.put("nickname", a[1]);
        db.values.put("icon", a[2]);
        HashMap<String, Object> info = new HashMap<>();
        if (name.startsWith("Wechat")) {
            info.put("openid", a[0]);
            info.put("nickname", a[1]);
            info.put("headimgurl", a[2]);
            info.put("sex", 0);
        } else if (name.equals("GooglePlus")) {
            info.put("id", a[0]);
            info.put("DisplayName", a[1]);
            info.put("image", a[2]);
            info.put("gender", 0);
        } else {
            HashMap<String, Object> data = new HashMap<>(), picture = new HashMap<>();
            data.put("url", a[2]);
            picture.put("data", data);
            info.put("id", a[0]);
            info.put("name", a[1]);
            info.put("picture", picture);
            info.put("gender", 0);
        }
        report(ACTION_USER_INFOR, info);
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE, account(name) == null ? null : new HashMap<>());
    }

    /* onComplete with result, or onCancel when result is null. */
    private void report(int action, HashMap<String, Object> result) {
        PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) l.onComplete(this, action, result);
            else l.onCancel(this, action);
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title, titleUrl, text, url, imageUrl;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    }
}
