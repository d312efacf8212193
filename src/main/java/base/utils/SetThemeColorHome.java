/*
 * Applies one fixed scheme, the linkage library's colorPrimary with white, to a refresh layout, an
 * optional toolbar and the status bar. The imported R belongs to that library, so every color here
 * comes from it rather than from the app's own resources.
 */
package base.utils;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kunminx.linkage.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Objects;

public class SetThemeColorHome {

    public static void setActivity(Activity activity, @NonNull RefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // Status bar coloring is skipped below API 21, where Window.setStatusBarColor does not
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    public static void setActivity(Activity activity, @NonNull RefreshLayout refreshLayout) {
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    public static void setFragment(Fragment fragment, @NonNull RefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        // Throws NullPointerException if the fragment is not attached to an activity.
        toolbar.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(fragment.getActivity()), R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(fragment.getActivity()).getWindow().setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorPrimary));
        }
    }
}
