/* Stand-in for MagicIndicator's ViewPagerHelper (not served on Maven Central): forwards a ViewPager's page events. */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int p, float o, int px) { indicator.onPageScrolled(p, o, px); }
            @Override public void onPageSelected(int p) { indicator.onPageSelected(p); }
            @Override public void onPageScrollStateChanged(int s) { indicator.onPageScrollStateChanged(s); }
        });
        // Marks the current page at once, which MagicIndicator's own bind does not.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
