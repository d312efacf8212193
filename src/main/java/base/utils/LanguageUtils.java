/*
 * Sets the JVM default locale and the resource configuration of both the activity and the
 * application from the stored language code, where any value other than "2" means English.
 */
package base.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtils {
    /** Applies the stored language (MMKVUtils.getLanguage(): "1" English, "2" Chinese). */
    public static void change(Activity activity) {
        Locale locale = "2".equals(MMKVUtils.getLanguage()) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Locale.setDefault(locale);
        apply(activity.getResources(), locale);
        // The application resources are updated too, so strings loaded through the application
        // context use the same language as the activity.
        apply(activity.getApplicationContext().getResources(), locale);
    }

    private static void apply(Resources resources, Locale locale) {
        // A copy of the current configuration is changed, so every other setting stays as it was
        // and only the locale differs.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
