/* Stand-in for MagicIndicator's LinePagerIndicator (not served on Maven Central): a rounded line as wide
   as the current title, sliding with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private float lineHeight, roundRadius, yOffset;
    private List<Integer> colors;
    private List<View> titles;
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; invalidate(); }
    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); invalidate(); }

    @Override public void onPositionDataProvide(List<View> titleViews) { titles = titleViews; }
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }
    @Override public void onPageSelected(int position) {
        if (offset == 0) { this.position = position; invalidate(); }
    }
    @Override public void onPageScrollStateChanged(int state) { }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.size()) return;
        View a = titles.get(position), b = titles.get(Math.min(position + 1, titles.size() - 1));
        rect.left = a.getLeft() + (b.getLeft() - a.getLeft()) * offset;
        rect.right = a.getRight() + (b.getRight() - a.getRight()) * offset;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        // Each position takes one colour from the list, and the colour does not blend while
        // scrolling. MagicIndicator's LinePagerIndicator mixes the current and next colours by the
        // scroll offset.
        paint.setColor(colors == null || colors.isEmpty() ? 0xFFFD9F09 : colors.get(position % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
