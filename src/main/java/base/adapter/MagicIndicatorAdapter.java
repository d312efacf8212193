/*
 * Builds a tab strip for a ViewPager. A CommonNavigator gets an adapter that makes one clipped
 * title per string plus a rounded line indicator. The navigator is installed in the MagicIndicator
 * and then bound to the pager, so scrolling moves the indicator and tapping a title selects its
 * page. The titles list is captured by reference, not copied.
 */
package base.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.melterio.dcsysapp.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MagicIndicatorAdapter {
    public static void init(Context context, MagicIndicator navigatorLayout, final List<String> titles, final ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list is treated as zero tabs, but getTitleView still reads titles
                // directly, so it relies on getCount having returned zero first.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                // Titles draw grey, and the part covered by the indicator is redrawn in white, so
                // the selected label stays readable on the indicator fill.
                clipPagerTitleView.setTextColor(Color.parseColor("#707070"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ffffff"));
                // index is this title's position, so a tap selects the page at that same position.
                clipPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Worked example: a 40px navigator where 1dp is 2px gives lineHeight 40 - 2 × 2 =
                // 36. That makes radius 18 for fully round ends and a 2px lift, leaving a 2px
                // border above and below.
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#FD9F09"));
                return indicator;
            }
        });
        navigatorLayout.setNavigator(commonNavigator);
        // Runs after setNavigator so the page-change events the helper forwards reach the
        // navigator just installed.
        ViewPagerHelper.bind(navigatorLayout, viewPager);
    }
}
