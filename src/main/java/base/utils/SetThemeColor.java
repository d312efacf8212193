/*
 * Applies theme colors to a pull-to-refresh layout, an optional toolbar and the window status bar,
 * with one overload per host and widget set. The activity variants use the app's color_toolbar.
 * The fragment variants use the linkage library's colorPrimary and reach the window through the
 * fragment's activity.
 */
package base.utils;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Objects;

public class SetThemeColor {

    /**
     * Both color ids go to the refresh layout in the order given. The status bar call is gated on
     * Lollipop because Window.setStatusBarColor exists only from API 21.
     */
    public static void setActivity(Activity activity, @NonNull RefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        refreshLayout.setPrimaryColorsId(R.color.color_toolbar, com.kunminx.linkage.R.color.colorPrimary);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_toolbar));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.color_toolbar));
        }
    }

    public static void setActivity(Activity activity, @NonNull RefreshLayout refreshLayout) {
        refreshLayout.setPrimaryColorsId(R.color.color_toolbar, com.kunminx.linkage.R.color.colorPrimary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.color_toolbar));
        }
    }

    /**
     * The fragment must be attached: requireNonNull throws NullPointerException when getActivity
     * returns null.
     */
    public static void setFragment(Fragment fragment, @NonNull RefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        refreshLayout.setPrimaryColorsId(com.kunminx.linkage.R.color.colorPrimary, android.R.color.white);
        toolbar.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(fragment.getActivity()), com.kunminx.linkage.R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(fragment.getActivity()).getWindow().setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), com.kunminx.linkage.R.color.colorPrimary));
        }
    }
    public static void setFragment(Fragment fragment, @NonNull RefreshLayout refreshLayout) {
        // Unlike the toolbar overload, this one starts the refresh layout colors with
        // color_background2, while the status bar still gets colorPrimary.
        refreshLayout.setPrimaryColorsId(R.color.color_background2, com.kunminx.linkage.R.color.colorPrimary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(fragment.getActivity()).getWindow().setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), com.kunminx.linkage.R.color.colorPrimary));
        }
    }

}
