package com.melterio.dcsysapp.main.adapter;

import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.ui.CaptureActivity;

/**
 * The QR scan screen in the app's own theme; its result goes back to the fragment that opened it.
 */
public class CustomCaptureActivity extends CaptureActivity {

    /**
     * The result comes back to this fragment with requestCode, and the screen uses the theme
     * passed in.
     */
    public static void start(Fragment fragment, int requestCode, int theme) {
        start(fragment, CustomCaptureActivity.class, requestCode, theme);
    }
}
