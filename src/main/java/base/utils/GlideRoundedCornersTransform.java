/*
 * Crops a bitmap to the requested size with CenterCrop, then rounds its corners by a radius in
 * pixels. Equality, hash and disk cache key depend only on the class name and the radius, so Glide
 * treats two instances with the same radius as one transformation and reuses their cached results.
 */
package base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops the image to the view and rounds its corners. */
public class GlideRoundedCornersTransform extends CenterCrop {
    public enum CornerType {
        ALL
    }

    /**
     * Corner radius in pixels, handed unchanged to TransformationUtils.roundedCorners.
     */
    private final int radius;

    public GlideRoundedCornersTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the corners are rounded on the final outWidth by outHeight
        // bitmap and not on the source image.
        return TransformationUtils.roundedCorners(pool, super.transform(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so the same image rounded with 8 and with 16 is cached as
        // two separate entries.
        messageDigest.update((getClass().getName() + radius).getBytes(StandardCharsets.UTF_8));
    }
}
