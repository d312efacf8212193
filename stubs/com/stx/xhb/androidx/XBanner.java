/* Stand-in for XBanner (com.github.xiaohaibin:XBanner, not served on Maven Central): a FrameLayout
   holding a ViewPager with one ImageView per item, filled by loadImage's adapter; optional autoplay. */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter { void loadBanner(XBanner banner, Object model, View view, int position); }
    public interface OnItemClickListener { void onItemClick(XBanner banner, Object model, View view, int position); }

    private static final long INTERVAL = 5000;
    private final ViewPager pager;
    private final List<Object> items = new ArrayList<>();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private boolean autoPlay = true;
    private final Runnable next = new Runnable() {
        @Override public void run() {
            // From the last page this smooth-scrolls back across every page to the first. The real
            // XBanner loops on without a visible rewind.
            if (items.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            schedule();
        }
    };

    public XBanner(Context context) { this(context, null); }
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(XBannerAdapter adapter) { loader = adapter; }
    public void setOnItemClickListener(OnItemClickListener l) { clickListener = l; }
    /** Only Transformer.Default (plain sliding) exists. */
    public void setPageTransformer(Transformer transformer) { }
    public void setAutoPlayAble(boolean autoPlay) { this.autoPlay = autoPlay; schedule(); }
    /** Clip mode lets the neighbouring pages peek in at the sides. */
    public void setIsClipChildrenMode(boolean mode) {
        int pad = mode ? Math.round(24 * getResources().getDisplayMetrics().density) : 0;
        pager.setPadding(pad, 0, pad, 0);
        pager.setClipToPadding(!mode);
        pager.setPageMargin(pad / 3);
    }
    /** This stand-in draws no page indicator. */
    public void setShowIndicatorOnlyOne(boolean show) { }

    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        items.clear();
        if (data != null) items.addAll(data);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return items.size(); }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object model = items.get(position);
                iv.setOnClickListener(v -> { if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, position); });
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (loader != null) loader.loadBanner(XBanner.this, model, iv, position);
                return iv;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) { container.removeView((View) o); }
        });
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlay && items.size() > 1 && isAttachedToWindow()) postDelayed(next, INTERVAL);
    }

    @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); schedule(); }
    @Override protected void onDetachedFromWindow() { removeCallbacks(next); super.onDetachedFromWindow(); }
}
