/*
 * Adds a 16 dp dot to the window's decor view at a given window position and moves it in 500 ms to
 * the centre of the cart animation view. x moves linearly while y accelerates, which makes the
 * path curve; the dot is removed when the animation ends.
 */
package com.melterio.dcsysapp.diancai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.utils.DensityUtil;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Flies a dot from where a dish was added (window location) to the cart icon, then removes it.
 */
public class SetAnim {

    /**
     * location is in window coordinates, e.g. from getLocationInWindow; dot must have no parent,
     * or addView throws.
     */
    public static void init(Activity activity, ImageView dot, int[] location, LottieAnimationView cart) {
        // The decor view spans the whole window, so its coordinates are window coordinates and x
        // and y can be set directly.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int size = DensityUtil.dip2px(16);
        // Square dot, e.g. 32 px on a density-2.0 screen.
        root.addView(dot, new FrameLayout.LayoutParams(size, size));
        int[] end = new int[2];
        cart.getLocationInWindow(end);
        // Ends centred on the cart: cart x 900, width 64, dot 32 gives 900 + 16 = 916.
        ObjectAnimator x = ObjectAnimator.ofFloat(dot, "x", location[0], end[0] + (cart.getWidth() - size) / 2f);
        ObjectAnimator y = ObjectAnimator.ofFloat(dot, "y", location[1], end[1] + (cart.getHeight() - size) / 2f);
        x.setInterpolator(new LinearInterpolator());
        // Linear x with accelerating y gives a downward curve like a thrown object.
        y.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the dot at the end keeps dots from piling up in the decor view after
                // repeated adds.
                root.removeView(dot);
            }
        });
        set.start();
    }
}
