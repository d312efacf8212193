/*
 * Maps a 0-255 brightness onto the window's 0.0-1.0 screenBrightness, and only for an Activity
 * context.
 */
package base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class ChangeAppBrightness {
    /** Sets the brightness (0-255) of the activity's window. */
    public static void init(Context context, int brightness) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // This is float division, so 128 gives about 0.50 and 255 gives 1.0.
            params.screenBrightness = brightness / 255f;
            window.setAttributes(params);
        }
    }
}
