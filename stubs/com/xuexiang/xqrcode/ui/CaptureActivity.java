/* Stand-in for XQRCode's CaptureActivity (not served on Maven Central): the camera scan is a device, so
   this screen shows nothing and returns no result; subclasses may call start() to open themselves. */
package com.xuexiang.xqrcode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class CaptureActivity extends AppCompatActivity {
    public static final String KEY_CAPTURE_THEME = "key_capture_theme";

    public static void start(Fragment fragment, Class<? extends CaptureActivity> cls, int requestCode, int theme) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls).putExtra(KEY_CAPTURE_THEME, theme), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(KEY_CAPTURE_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
