/*
 * Opens a full-screen dialog holding a ViewPager over image URLs, with one ImageView per page
 * loaded by Glide. The one-URL form wraps its URL in a list and opens at page 0. Tapping any page
 * closes the dialog.
 */
package base.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

/** Shows pictures full screen; swipe between them, tap to close. */
public class BigPictureUtils {

    public static void init(Context context, String url) {
        init(context, 0, new ArrayList<>(Collections.singletonList(url)));
    }

    public static void init(Context context, int position, ArrayList<String> urls) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so the match is by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(context);
                image.setOnClickListener(v -> dialog.dismiss());
                Glide.with(context).load(urls.get(index)).into(image);
                // The pager only shows views that instantiateItem adds to the container.
                // destroyItem removes the same view once the page leaves the pager's kept range.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so that the index is checked against the page count. An index
        // past the end is clamped to the last page.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
