/*
 * Installs a toolbar as the support action bar, with black title text, an optional title and an up
 * button that finishes the given activity.
 */
package base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarUtils {

    /**
     * 初始化标题栏
     */
    public static void initToolbar(Activity activity, AppCompatActivity appCompatActivity, Toolbar toolbar, String title) {
        toolbar.setTitleTextColor(Color.BLACK);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            // An empty or null title leaves the action bar's current title as it is.
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Set after setSupportActionBar so it takes the place of the action bar's own
            // navigation listener. It finishes the activity argument, and it is only attached when
            // an action bar was obtained.
            toolbar.setNavigationOnClickListener(v -> activity.finish());
        }
    }

}
