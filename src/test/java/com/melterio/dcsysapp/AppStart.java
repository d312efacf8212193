package com.melterio.dcsysapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.melterio.dcsysapp.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The program's start (README): the API server stand-in on 127.0.0.1, then the launcher
 * activity under Robolectric, pointed at it. Each screen it reaches is written as a PNG to
 * target/screens/ and its texts are printed; a dialog's first button goes on, as a first-time
 * user agreeing would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int shot;

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when the "port" system property is unset or not a number.
        ApiServer server = ApiServer.start(Integer.getInteger("port", 0));
        AppTestSupport.pointAppAt(server.baseUrl());
        System.out.println("API server stand-in: " + server.baseUrl());
        try {
            // setup() runs create, start and resume, so the first screen is already shown when the
            // loop begins.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog answered = null;
            // Stops after 10 screens, so a chain of started activities cannot run forever. A null
            // activity means nothing new was started.
            for (int screens = 0; activity != null && screens < 10; screens++) {
                settle();
                show(activity.getLocalClassName(), activity.getWindow().getDecorView());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog keeps returning the last dialog on later screens. answered stops
                // the same dialog being clicked twice.
                if (dialog != null && dialog.isShowing() && dialog != answered) {
                    answered = dialog;
                    View root = dialog.getWindow().getDecorView();
                    show(activity.getLocalClassName() + "-dialog", root);
                    // The first Button found depth-first in the dialog's tree.
                    View button = first(root, android.widget.Button.class);
                    if (button != null) {
                        button.performClick();
                        settle();
                    }
                }
                // getNextStartedActivity consumes each intent, so every started intent is seen
                // once.
                Intent next;
                do { // system screens (the permission prompt) are not the app's: passed over
                    next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
                } while (next != null && next.getComponent() == null);
                // Built from the app's own intent, so its extras reach the new screen.
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            // In finally, so a failing screen still leaves ARouter reset and the server stopped.
            AppTestSupport.resetRouter();
            server.stop();
        }
    }

    /**
     * Ten rounds of 300 ms on the main looper's clock (3 s in all), with 100 ms real pauses so
     * worker-thread replies can post back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }

    private void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + name + ":" + texts);
        // Bitmap.createBitmap throws on a zero width or height, so a view not laid out yet gets
        // only its texts printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are numbered in capture order. A third screen named "splash.SplashActivity"
            // becomes target/screens/03-splash_SplashActivity.png.
            File out = new File(String.format("target/screens/%02d-%s.png", ++shot, name.replace('.', '_')));
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   " + out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so none of the texts below it are
        // listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Preorder, depth-first: the view itself is tested first, then each child's subtree in order.
     * Returns null when nothing matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
