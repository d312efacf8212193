/*
 * Thin wrappers around Glide that load a URL, a resource id or a Drawable into an ImageView with
 * the context's request manager. One variant also crops the image and rounds its corners.
 */
package base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    public static void loadImage(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    /** Loads the image cropped to the view with rounded corners. */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners so the rounding fits the cropped size; 8 dp is
        // converted to pixels, e.g. 16 px at density 2.0.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(8))))
                .into(imageView);
    }
}
