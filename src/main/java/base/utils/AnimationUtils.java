package base.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Short fades for the minus button and count of a menu row as a dish enters or leaves the cart.
 */
public class AnimationUtils {

    /**
     * Without fillAfter, a view snaps back to full opacity when a fade ends, so callers set its
     * visibility themselves.
     */
    public static Animation getShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public static Animation getHiddenAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }
}
