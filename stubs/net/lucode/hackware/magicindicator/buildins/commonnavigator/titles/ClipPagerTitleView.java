/* Stand-in for MagicIndicator's ClipPagerTitleView (not served on Maven Central): a View drawing its
   text centred, in the clip colour while selected and in the text colour otherwise. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private String text = "";
    private int textColor = 0xFF000000, clipColor = 0xFFFFFFFF;
    private boolean selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        setPadding((int) (10 * d), 0, (int) (10 * d), 0);
    }

    public void setText(String text) { this.text = text == null ? "" : text; requestLayout(); invalidate(); }
    public void setTextColor(int color) { textColor = color; invalidate(); }
    public void setClipColor(int color) { clipColor = color; invalidate(); }

    /**
     * Selecting a title swaps all of its text to the clip colour at once. MagicIndicator's
     * ClipPagerTitleView instead clips the clip-coloured text in gradually as the pager scrolls.
     */
    @Override public void onSelected(int index, int totalCount) { selected = true; invalidate(); }
    @Override public void onDeselected(int index, int totalCount) { selected = false; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        setMeasuredDimension(resolveSize((int) paint.measureText(text) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(selected ? clipColor : textColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
