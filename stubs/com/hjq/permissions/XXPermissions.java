/* Stand-in for XXPermissions 6.x (com.hjq:xxpermissions, not served on Maven Central), over the
   platform's permission calls: permissions already granted are reported at once; the rest are asked
   for through a headless androidx Fragment, whose result is reported to the OnPermission. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) { this.activity = activity; }

    public static XXPermissions with(Activity activity) { return new XXPermissions(activity); }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!isHasPermission(activity, p)) denied.add(p);
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment f = new RequestFragment();
            f.asked = denied.toArray(new String[0]);
            f.all = new ArrayList<>(permissions);
            f.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "XXPermissions").commitAllowingStateLoss();
        } else {
            // Any other Activity gets every missing permission reported as denied, with no prompt.
            // The library asks from a plain Activity too.
            callback.noPermission(denied, false);
        }
    }

    /** Headless fragment that asks for the missing permissions and removes itself on the answer. */
    public static class RequestFragment extends Fragment {
        String[] asked;
        List<String> all;
        OnPermission callback;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else if (savedInstanceState == null) launcher.launch(asked);
        }

        private void onResult(Map<String, Boolean> result) {
            if (callback == null) return;
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : all) (isHasPermission(requireContext(), p) ? granted : denied).add(p);
            boolean quick = false;
            for (String p : denied) quick |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), p);
            if (denied.isEmpty()) callback.hasPermission(granted, true);
            else {
                if (!granted.isEmpty()) callback.hasPermission(granted, false);
                callback.noPermission(denied, quick);
            }
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
