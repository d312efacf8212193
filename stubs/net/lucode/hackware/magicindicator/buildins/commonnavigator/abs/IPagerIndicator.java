/* Stand-in for MagicIndicator's IPagerIndicator (not served on Maven Central): drawn behind the titles,
   placed from the title views' bounds. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
    /**
     * The library passes position data here, not title views.
     */
    void onPositionDataProvide(List<View> titleViews);
}
