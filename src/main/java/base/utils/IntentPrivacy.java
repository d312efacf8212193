/*
 * Picks the Chinese or the default privacy URL from the stored language and opens it through an
 * ARouter URI with a localized title.
 */
package base.utils;

import android.app.Activity;
import android.net.Uri;

import base.http.HttpUrl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;

public class IntentPrivacy {
    /** Opens the privacy policy, in the app's language, in the web screen. */
    public static void getYuguPrivacy(Activity activity) {
        String url = "2".equals(MMKVUtils.getLanguage()) ? HttpUrl.PRIVACY_URL_CN : HttpUrl.PRIVACY_URL;
        // Only the URL goes through StringUnicode.stringToUnicode; the title string is appended to
        // the query as it is.
        Uri uri = Uri.parse("router://yugu/web/a?URL=" + StringUnicode.stringToUnicode(url)
                + "&TITLE=" + activity.getString(R.string.string_yinsi_tip4));
        ARouter.getInstance().build(uri).navigation(activity);
    }
}
