/*
 * A Glide target that shows the loaded image as the top compound drawable of a TextView, or a
 * fixed no-picture image when loading fails.
 */
package base.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.ResUtils;

public class TextViewDrawableTarget extends CustomViewTarget<TextView, Drawable> {

    public TextViewDrawableTarget(TextView view) {
        super(view);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so bounds are set here, from
        // pixel 1 to about 110 by 92 dp; the success path uses the intrinsic size instead.
        Drawable drawable = ResUtils.getDrawable(R.drawable.ic_no_picture);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(1, 1, DensityUtil.dip2px(110f), DensityUtil.dip2px(92f)); //依次为左、上、右、下边界
        view.setCompoundDrawables(null, drawable, null, null);//只放上面
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
    }

}
